// Stand-in for the Baidu mobile ads SDK, which no registry here serves: only what the app calls.
package com.baidu.mobads;

import android.util.Log;

import java.util.Arrays;

/**
 * Keeps the ad filters and writes them to the Android log.
 */
public class AdSettings {
    private static String city;
    private static String[] keys;

    public static void setCity(String city) {
        AdSettings.city = city;
        Log.i("AdSettings", "city=" + city);
    }

    public static void setKey(String[] keys) {
        AdSettings.keys = keys;
        Log.i("AdSettings", "keys=" + Arrays.toString(keys));
    }
}
