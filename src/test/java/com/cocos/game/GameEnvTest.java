/*
 * Tests GameEnv's init handshake directly, with no activity. onInitFinish may come before or after
 * init registers its listener, and only the first result counts. The listener hears that result
 * exactly once, together with its message. reset clears the static state and the stored callback,
 * because both outlive a test.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;

import com.quatetia.sdk.interf.InitializeListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class GameEnvTest {
    private final List<String> results = new ArrayList<>();
    private final InitializeListener listener = new InitializeListener() {
        @Override
        public void onInitializeSuccess() {
            results.add("success");
        }

        @Override
        public void onInitializeFailure(String errorMessage) {
            results.add("fail " + errorMessage);
        }
    };

    @Before
    public void reset() throws Exception {
        GameEnv.initState = GameEnv.INIT_NONE;
        ScriptTestBase.setGameEnvField("initCb", null);
    }

    @Test
    public void resultBeforeInitIsDeliveredOnInit() {
        // The result comes first and is held until a listener registers.
        GameEnv.onInitFinish(GameEnv.INIT_SUCCESS, null);
        GameEnv.init(listener);
        assertEquals(List.of("success"), results);
    }

    @Test
    public void failureAfterSuccessKeepsSuccess() {
        GameEnv.onInitFinish(GameEnv.INIT_SUCCESS, null);
        // A later failure neither replaces the stored success nor reaches the listener.
        GameEnv.onInitFinish(GameEnv.INIT_FAIL, "late");
        GameEnv.init(listener);
        assertEquals(List.of("success"), results);
        assertEquals(GameEnv.INIT_SUCCESS, GameEnv.initState);
    }

    @Test
    public void resultAfterInitIsDeliveredOnceWithItsMessage() {
        GameEnv.init(listener);
        assertEquals(List.of(), results);
        // Only the first result after init is delivered; the success that follows it is not.
        GameEnv.onInitFinish(GameEnv.INIT_FAIL, "no network");
        GameEnv.onInitFinish(GameEnv.INIT_SUCCESS, null);
        assertEquals(List.of("fail no network"), results);
    }
}
