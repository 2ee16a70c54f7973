// Stand-in for React Native's native runtime, which no JVM can load: when the root view starts the
// app, the JS engine stays unstarted and no React context is created.
package com.lanneno.crs.videos.fun.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.facebook.react.ReactInstanceManagerImpl")
public class ShadowReactInstanceManagerImpl {

    /**
     * Starts nothing, whereas the real one builds the React context.
     */
    @Implementation
    protected void createReactContextInBackground() {
    }
}
