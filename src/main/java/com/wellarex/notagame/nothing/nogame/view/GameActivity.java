/*
 * Shows the game screen by inflating activity_game. It reads no extras, saves no state and never
 * finishes itself.
 */
package com.wellarex.notagame.nothing.nogame.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.wellarex.notagame.nothing.nogame.R;

/**
 * Game screen, opened by the mode picker.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
    }
}
