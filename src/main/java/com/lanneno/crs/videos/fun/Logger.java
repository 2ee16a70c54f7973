/*
 * Info logging helper: info("Pool","x") logs x under tag Pool and info("x") logs it under Unknow.
 * Extra arguments are ignored and blank messages are dropped.
 */
package com.lanneno.crs.videos.fun;

import android.util.Log;

import com.galsavel.lang.Strings;

public final class Logger {

    public static void info(String... msg) {
        if (msg == null || msg.length == 0) {
            return;
        }
        String tag = msg.length > 1 ? msg[0] : "Unknow";
        String message = msg.length > 1 ? msg[1] : msg[0];
        if (Strings.isBlank(tag)) {
            tag = "Unknow";
        }
        if (Strings.isBlank(message)) {
            return;
        }
        Log.i(tag, message);
    }
}
