/*
 * Puts OaTopicFragment straight into the window's content view; this activity has no layout of its
 * own.
 */
package com.drabetro.client;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.client.ui.oa.OaTopicFragment;

/**
 * The launcher: shows the topic grid.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start. After recreation the fragment manager restores the fragment and
        // its state, and replacing it here would throw that away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new OaTopicFragment()).commit();
        }
    }
}
