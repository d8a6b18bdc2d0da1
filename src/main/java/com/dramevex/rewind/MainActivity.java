/*
 * Starts the activity behind a splash: showSplash runs before super.onCreate, MainApplication's o0
 * gets this activity through createReactContext, and the splash then fades over 300 ms.
 */
package com.dramevex.rewind;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import d.e.m.o0;

public class MainActivity extends AppCompatActivity {

    private o0 host() {
        return ((MainApplication) getApplication()).getReactNativeHost();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashScreen.showSplash(this);
        super.onCreate(savedInstanceState);
        host().createReactContext(this);
        SplashScreen.fadeOut(300);
    }

    @Override
    protected void onDestroy() {
        host().destroy();
        super.onDestroy();
    }
}
