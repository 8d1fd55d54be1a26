/*
 * Shows activity_main and wires its btnPlay button so that each tap starts ModeActivity. Nothing
 * else on the screen reacts to input.
 */
package com.wellarex.notagame.nothing.nogame.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.wellarex.notagame.nothing.nogame.R;

/**
 * Main screen, opened by the splash. Its button leads on to the mode picker.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity.this is needed because a plain this here would be the anonymous
                // listener, which is not a Context.
                startActivity(new Intent(MainActivity.this, ModeActivity.class));
            }
        });
    }
}
