/*
 * Base for the app-level tests. Before each test it clears GameEnv's static callback, points
 * JsbBridge's script side at messages, builds AppActivity through create, start and resume, and
 * settles. call then sends one script call and returns only the messages that call caused, and
 * logs reads what was logged under one tag. AppRun overrides startApp and onScriptMessage to print
 * instead of collecting.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.lib.JsbBridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does and plays the game's script: calls go through JsbBridge, and each
 * message sent back to the script is kept as "code argument".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScriptTestBase {
    /**
     * Synchronized, so a reply sent from a thread other than the test thread is added safely.
     */
    protected final List<String> messages = Collections.synchronizedList(new ArrayList<>());
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void startApp() throws Exception {
        // Static fields outlive one test: GameEnv still holds the previous activity's callback.
        setGameEnvField("initCb", null);
        // An empty argument still leaves the space: code "a" with argument "" is kept as "a ".
        JsbBridge.setScriptReceiver((code, arg) -> onScriptMessage(code + " " + arg));
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        settle();
    }

    protected void onScriptMessage(String message) {
        messages.add(message);
    }

    /**
     * Static fields persist across tests, so GameEnvTest uses this too; the field is set through
     * reflection because the tests cannot reach it directly.
     */
    static void setGameEnvField(String name, Object value) throws ReflectiveOperationException {
        Field field = GameEnv.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the main looper (which is also the game thread) until it stays idle and no HTTP request
     * of the SDK is running.
     */
    protected static void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Needs three quiet rounds in a row: each round runs the posted tasks and waits 10 ms so
        // other threads can post, and any busy round sets the count back to 0.
        for (int quiet = 0; quiet < 3; ) {
            main.idle();
            Thread.sleep(10);
            // A live HttpRequest thread may still post a reply, so a round counts as quiet only
            // when no such thread is running.
            boolean requests = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().equals("HttpRequest"));
            quiet = main.isIdle() && !requests ? quiet + 1 : 0;
        }
    }

    protected List<String> call(String code, String arg) throws InterruptedException {
        // Cleared first and copied at the end, so the result holds only this call's replies and a
        // later clear does not change it.
        messages.clear();
        JsbBridge.sendToNative(code, arg);
        settle();
        return new ArrayList<>(messages);
    }

    /**
     * Keeps only each message text, without its priority, in the order it was logged.
     */
    protected static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
        return lines;
    }
}
