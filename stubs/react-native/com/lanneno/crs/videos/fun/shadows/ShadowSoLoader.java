// Stand-in for React Native's native runtime, which no JVM can load: SoLoader loads nothing.
package com.lanneno.crs.videos.fun.shadows;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class ShadowSoLoader {

    /**
     * Loads nothing, unlike SoLoader, which loads native libraries.
     */
    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
    }
}
