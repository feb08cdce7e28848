package ru.cynetro.vseinstrumenti.ui.splash;

import android.content.Context;

import app.di.support.c_2;
import app.di.support.e_2;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

/**
 * Injection is deferred to the context-available callback rather than done in the constructor.
 */
public abstract class HiltSplashActivity extends BaseActivity {
    private boolean injected = false;

    HiltSplashActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                HiltSplashActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Guards against a second callback, so fields are injected once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((SplashActivity_GeneratedInjector) ((c_2) e_2.a(this)).generatedComponent()).injectSplashActivity((SplashActivity) e_2.a(this));
    }
}
