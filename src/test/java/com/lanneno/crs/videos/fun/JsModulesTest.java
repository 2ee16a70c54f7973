/*
 * Calls the language and statistics modules and the Logger directly, as JS would through the
 * bridge, and checks their answers through recorder proxies and the Android log captured by
 * ShadowLog.
 */
package com.lanneno.crs.videos.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.galsavel.react.GalsavelLangModule;
import com.lanneno.crs.videos.fun.internal.BaiduCommonModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsModulesTest {
    private final JsBridge bridge = new JsBridge();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void md5ResolvesTheHexDigestAndRejectsOnError() {
        GalsavelLangModule lang = bridge.module("DWLang");
        lang.md5("hello", JsBridge.recorder(Promise.class, calls));
        lang.md5(null, JsBridge.recorder(Promise.class, calls));
        // The recorder writes the method name and its argument array, so a resolve carries the
        // 32-digit lower-case hex digest.
        assertEquals("resolve[5d41402abc4b2a76b9719d911017c592]", calls.get(0));
        // Null text rejects the promise rather than throwing out of md5.
        assertTrue(calls.get(1).startsWith("reject["));
    }

    @Test
    public void statisticsLogAndAnswerTheCommittedAccount() {
        BaiduCommonModule statistics = bridge.module("BaiduStatistics");
        // Cleared so that only the five calls below are counted.
        ShadowLog.clear();
        statistics.onPageStart("home");
        statistics.onPageEnd("home");
        statistics.onEvent("play", "video");
        statistics.checkUpdate();
        statistics.goAdViews();
        assertEquals(5, ShadowLog.getLogsForTag("BaiduStatistics").size());

        Callback callback = JsBridge.recorder(Callback.class, calls);
        statistics.getAdAccountInfo(callback);
        statistics.commitAdInfo("baidu-1", "nick", "account", callback);
        statistics.getAdAccountInfo(callback);
        // Callback.invoke takes varargs, so the recorder sees one array argument and prints
        // doubled brackets: three nulls before any commit, an empty invoke from commitAdInfo, then
        // the three committed values.
        assertEquals(List.of("invoke[[null, null, null]]", "invoke[[]]", "invoke[[baidu-1, nick, account]]"),
                calls);
    }

    @Test
    public void loggerFallsBackToUnknowAndSkipsBlankMessages() {
        ShadowLog.clear();
        Logger.info("alone");
        Logger.info(" ", "blank tag");
        Logger.info("tag", " ");
        // A one-argument call and a blank tag both log under Unknow, giving two entries; a blank
        // message logs nothing, so tag stays empty.
        assertEquals(2, ShadowLog.getLogsForTag("Unknow").size());
        assertEquals(0, ShadowLog.getLogsForTag("tag").size());
    }
}
