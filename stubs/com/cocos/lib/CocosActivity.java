// Stand-in for the Cocos engine's activity (the engine is not rebuilt here): it only gives the
// window the engine's root layout, a FrameLayout, that the game's views are added above.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class CocosActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
