/*
 * Sets up the Android application process. Multidex support is installed in attachBaseContext
 * before other classes load, then onCreate starts the SDK's initialization and passes its success
 * or failure into GameEnv.onInitFinish. GameEnv stores that result and hands it to whichever
 * listener GameEnv.init registers, whether that listener arrives before or after the result.
 */
package com.cocos.game;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.quatetia.sdk.QuatetiaSDK;
import com.quatetia.sdk.interf.InitializeListener;

public class MainApplication extends Application {
    private static final String TAG = "ThreeCountry";
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();

        Log.d(TAG, "Application onCreate start");

        QuatetiaSDK.init(this, "YOUR_APP_ID", new InitializeListener() {

            @Override
            public void onInitializeSuccess() {
                // 我们会调用该回调函数告知是否初始化成功
                Log.d(TAG, "Application SDK cb init success");
                // The error text is null on success; GameEnv reads it only on the failure path.
                GameEnv.onInitFinish(GameEnv.INIT_SUCCESS, null);
            }

            @Override
            public void onInitializeFailure(String errorMessage) {
                Log.d(TAG, "Application SDK cb init fail, " + errorMessage);
                GameEnv.onInitFinish(GameEnv.INIT_FAIL, errorMessage);
            }
        });

        Log.d(TAG, "Application onCreate end");

    }

}
