/*
 * Performs field injection for WebViewActivity once its context becomes available. The constructor
 * registers a listener, and that listener calls inject, which looks up the
 * WebViewActivityComponent and injects the activity a single time.
 */
package ru.cynetro.vseinstrumenti.ui.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import di.WebViewActivityComponent;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_WebViewActivity extends BaseActivity {
    Hilt_WebViewActivity() {
        registerInjectionListener();
    }

    /**
     * Guards inject, so a repeated context-available callback or a direct call does not inject the
     * activity twice.
     */
    private boolean injected = false;

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener(){
            @Override
            public void onContextAvailable(Context context) {
                Hilt_WebViewActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            final WebViewActivityComponent cmp = ((WebViewActivityComponent) (((GeneratedComponentManagerHolder) (UnsafeCasts.<Object>unsafeCast(this))).generatedComponent()));
            cmp.inject(UnsafeCasts.<WebViewActivity>unsafeCast(this));
        }
    }
}
