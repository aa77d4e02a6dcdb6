/*
 * Checks AppActivity as ScriptTestBase starts it. At start it sends the init message, shows the
 * splash image and sets the keep-screen-on flag, and CheckInitSdkState removes the splash. The
 * tests also cover the order of lifecycle events handed to SDKWrapper, script codes with no
 * handler, and a handler put into mJsbCallbacks replacing the built-in one. Each test reads
 * messages, which the base class fills as "code argument", and ShadowLog lines by tag.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cocos.lib.JsbBridge;
import com.hk.pxy.an.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppActivityTest extends ScriptTestBase {

    /**
     * The splash is taken to be the first ImageView directly under the content view; null means it
     * has been removed, which the first test expects after CheckInitSdkState.
     */
    private ImageView splash() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ImageView) return (ImageView) content.getChildAt(i);
        }
        return null;
    }

    @Test
    public void startSendsInitStateAndCheckInitSdkStateRemovesSplash() throws Exception {
        // No call has been made yet, so this message was sent while startApp built and settled the
        // activity.
        assertEquals(List.of("_on_native_init_finish success"), messages);
        assertEquals(R.drawable.splash, shadowOf(splash().getDrawable()).getCreatedFromResId());
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // call clears messages first, so a second copy here shows the state is sent again on
        // request, not left over from start.
        assertEquals(List.of("_on_native_init_finish success"), call("CheckInitSdkState", ""));
        assertNull(splash());
    }

    @Test
    public void lifecycleEventsReachSdkWrapperAndOnlyTaskRootDestroysIt() {
        // The second activity is not the task root, so its pause and stop reach SDKWrapper but its
        // destroy adds no onDestroy.
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(second.get()).setIsTaskRoot(false);
        second.pause().stop().destroy();
        controller.pause().stop().destroy();

        // Order: three start events for each activity, then onPause and onStop of the second, then
        // onPause, onStop and the single onDestroy of the first.
        List<String> events = logs("SDKWrapper");
        assertEquals(List.of("init", "onStart", "onResume", "init", "onStart", "onResume",
                "onPause", "onStop", "onPause", "onStop", "onDestroy"), events);
    }

    @Test
    public void unknownCodeIsDropped() throws Exception {
        assertTrue(call("NoSuchCode", "{}").isEmpty());
    }

    @Test
    public void latestRegisteredHandlerWins() throws Exception {
        // The map is read when each call arrives, so a later put replaces Login at once and the
        // built-in login view is never logged.
        AppActivity.mJsbCallbacks.put("Login", arg -> JsbBridge.sendToScript("custom_login", arg));
        assertEquals(List.of("custom_login abc"), call("Login", "abc"));
        assertFalse(logs("ThreeCountry").contains("_sdk_showLoginView"));
    }
}
