/*
 * Runs the app for a person rather than for assertions. Log lines the application wrote before the
 * test are printed first, then new ones stream live to standard output. ANDROID_ID is given a
 * fixed value, and each script line is fed through JsbBridge.sendToNative. The main looper settles
 * after every line, so the messages one call sends back print before the next line is echoed. At
 * the end the activity is paused, stopped and destroyed, so shutdown events print too.
 */
package com.cocos.game;

import android.provider.Settings;

import com.cocos.lib.JsbBridge;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Objects;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app and plays a script file through JsbBridge, one call a line: "Code" or
 * "Code argument". Run: mvn -q test -Dtest=AppRun -Dscript=FILE
 */
public class AppRun extends ScriptTestBase {
    @Override
    public void startApp() throws Exception {
        // The application was created before this method: print what it logged, then log live.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // item.type is an android.util.Log priority from VERBOSE (2) to ASSERT (7); for
            // example DEBUG, 3, gives index 1 and prints "D/tag: msg".
            System.out.println("VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        // Set before super.startApp builds the activity, so the app reads this fixed id from its
        // first use and every run plays with the same id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c81d0a9e3b467");
        super.startApp();
    }

    @Override
    protected void onScriptMessage(String message) {
        System.out.println(message);
    }

    @Test
    public void play() throws Exception {
        String script = Objects.requireNonNull(System.getProperty("script"), "give -Dscript=FILE");
        for (String line : Files.readAllLines(Paths.get(script))) {
            line = line.trim();
            if (line.isEmpty()) continue;
            // Splits at the first space only: a line such as Pay {"a": 1} gives code Pay and the
            // rest, spaces included, as its argument.
            int space = line.indexOf(' ');
            String code = space < 0 ? line : line.substring(0, space);
            String arg = space < 0 ? "" : line.substring(space + 1);
            System.out.println("> " + line);
            JsbBridge.sendToNative(code, arg);
            // Settling here keeps each call's answers printed under its own "> " line rather than
            // mixed into the next one.
            settle();
        }
        controller.pause().stop().destroy();
    }
}
