/*
 * Common activity superclass; onCreate only passes the saved state to ComponentActivity and adds
 * no setup of its own.
 */
package com.elbenex.xdvviewer.ui;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

/**
 * Activity基类
 */
public class BaseActivity extends ComponentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
