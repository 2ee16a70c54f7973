package com.lanneno.crs.videos.fun;

import android.view.ViewGroup;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.touch.JSResponderHandler;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.lanneno.crs.videos.fun.internal.BaiduBannerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the JavaScript side's part: takes the packages that MainActivity's ReactNativeHost registers,
 * creates their modules and view managers with a ReactApplicationContext for the activity, whose
 * CatalystInstance hands out a UIManagerModule whose EventDispatcher collects the events.
 */
class JsBridge {
    /**
     * setup() runs create, start and resume, so the activity has its ReactNativeHost and root
     * view.
     */
    final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();
    /**
     * getPackages is protected on ReactNativeHost, so it is reached by reflection.
     */
    final List<ReactPackage> packages = ReflectionHelpers.callInstanceMethod(
            ReactNativeHost.class, activity.getReactNativeHost(), "getPackages");
    final ReactApplicationContext context = new ReactApplicationContext(activity);
    final Map<String, NativeModule> modules = new HashMap<>();
    final Map<String, ViewManager> viewManagers = new HashMap<>();
    final List<Event> events = new ArrayList<>();
    final UIManagerModule uiManager;
    /**
     * Each banner gets the next tag, starting at 1; events carry it as their target.
     */
    private int nextViewTag = 1;

    JsBridge() {
        for (ReactPackage reactPackage : packages) {
            // MainReactPackage's modules and views are React Native's own, and its view managers
            // need the Android support library, which no registry here serves.
            if (!(reactPackage instanceof MainReactPackage)) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    modules.put(module.getName(), module);
                }
                for (ViewManager manager : reactPackage.createViewManagers(context)) {
                    viewManagers.put(manager.getName(), manager);
                }
            }
        }
        // Overrides the event dispatcher, so events are collected in events instead of going on to
        // JavaScript.
        uiManager = new UIManagerModule(context, new ArrayList<>(viewManagers.values()), null) {
            final EventDispatcher dispatcher = new EventDispatcher(context) {
                @Override
                public void dispatchEvent(Event event) {
                    events.add(event);
                }
            };

            @Override
            public EventDispatcher getEventDispatcher() {
                return dispatcher;
            }
        };
        // Must follow the uiManager assignment: the stub returns uiManager for every
        // getNativeModule call.
        context.initializeWithInstance(stub(CatalystInstance.class));
    }

    @SuppressWarnings("unchecked")
    <T extends NativeModule> T module(String name) {
        return (T) modules.get(name);
    }

    /** Creates a banner through its manager, with a view tag, and applies the props as JS would. */
    @SuppressWarnings("unchecked")
    BaiduBannerView createBanner(Object... props) {
        ViewManager manager = viewManagers.get("RCTBaiduBannerView");
        BaiduBannerView banner = (BaiduBannerView) manager.createView(
                new ThemedReactContext(context, activity), new JSResponderHandler());
        // Set before the props, because applying them creates the ad, whose events use this id.
        banner.setId(nextViewTag++);
        // The props are alternating keys and values, as JavaOnlyMap.of reads them.
        manager.updateProperties(banner, new ReactStylesDiffMap(JavaOnlyMap.of(props)));
        return banner;
    }

    void show(BaiduBannerView banner) {
        // Attaching to the window is what makes the stub ad report ready and shown.
        activity.addContentView(banner, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @SuppressWarnings("unchecked")
    void drop(BaiduBannerView banner) {
        ((ViewGroup) banner.getParent()).removeView(banner);
        viewManagers.get("RCTBaiduBannerView").onDropViewInstance(banner);
    }

    /** Whatever the code asks of the CatalystInstance: the UIManagerModule, or a stub. */
    private <T> T stub(Class<T> type) {
        // Interface return types get nested stubs and the rest get null; a method returning a
        // primitive would throw, since a proxy cannot return null there.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (self, method, args) -> method.getName().equals("getNativeModule") ? uiManager
                        : method.getReturnType().isInterface() ? stub(method.getReturnType()) : null));
    }

    /** A Promise or Callback as the bridge hands it in, recording each call with its arguments. */
    static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (self, method, args) -> {
                    // Varargs such as Callback.invoke's arrive as one array, so a call reads like
                    // invoke[[null, null, null]].
                    calls.add(method.getName() + Arrays.deepToString(args));
                    // Null is the return value for every method, so this fits void methods such as
                    // those of Promise and Callback.
                    return null;
                }));
    }
}
