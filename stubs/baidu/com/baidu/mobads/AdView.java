// Stand-in for the Baidu mobile ads SDK, which no registry here serves: only what the app calls.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * A plain banner that shows its place id. With a listener it reports the ad ready and shown each
 * time it is attached to a window, and a click on it; after destroy() it reports nothing.
 */
public class AdView extends TextView {
    private AdViewListener listener;

    public AdView(Context context, AdSize adSize, String placeId) {
        super(context);
        setText(adSize + " ad " + placeId);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClick(new JSONObject());
                }
            }
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdReady(this);
            listener.onAdShow(new JSONObject());
        }
    }
}
