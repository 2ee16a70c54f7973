/*
 * Exposes one promise-based method to JavaScript under the module name DWLang; it resolves with
 * the result of Strings.md5Hex for the given text.
 */
package com.galsavel.react;

import com.galsavel.lang.Strings;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class GalsavelLangModule extends ReactContextBaseJavaModule {

    public GalsavelLangModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "DWLang";
    }

    @ReactMethod
    public void md5(String text, Promise promise) {
        try {
            promise.resolve(Strings.md5Hex(text));
        } catch (Exception ex) {
            // Any exception rejects the promise and uses its message as the error code, so a
            // failing hash reaches the JavaScript caller as a rejection.
            promise.reject(ex.getMessage(), ex);
        }
    }
}
