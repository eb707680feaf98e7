/*
 * Passes control straight to Grading through an explicit Intent carrying the "game_type" extra;
 * nothing is shown or kept here.
 */
package com.jalvinor.concentrationtraininggame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher. It opens the level picker with game type "1", as the grids do when they return, and
 * finishes so that back leaves the app from there.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        intent.setClass(MainActivity.this, Grading.class);
        Bundle bundle = new Bundle();
        // Grading shows the Schulte grid title for "1", as the tests check.
        bundle.putString("game_type", "1");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
