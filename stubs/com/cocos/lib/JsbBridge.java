// Stand-in for the Cocos engine's script bridge (the engine is not rebuilt here). The app side
// registers its callback and sends messages to the script; the script side, played by a test or
// the start command, registers its receiver and sends calls to the app.
package com.cocos.lib;

public class JsbBridge {
    public interface ICallback {
        void onScript(String code, String arg);
    }

    private static ICallback callback;
    private static ICallback scriptReceiver;

    public static void setCallback(ICallback cb) {
        callback = cb;
    }

    public static void sendToScript(String code, String arg) {
        if (scriptReceiver != null) scriptReceiver.onScript(code, arg);
    }

    /** The script's side: a script call reaching the app's callback. */
    public static void sendToNative(String code, String arg) {
        if (callback != null) callback.onScript(code, arg);
    }

    /** The script's side: receives every message that the app sends to the script. */
    public static void setScriptReceiver(ICallback receiver) {
        scriptReceiver = receiver;
    }
}
