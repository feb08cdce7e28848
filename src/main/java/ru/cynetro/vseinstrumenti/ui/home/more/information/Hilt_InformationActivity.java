package ru.cynetro.vseinstrumenti.ui.home.more.information;

import android.content.Context;

import app.di.support.c_2;
import app.di.support.e_2;

import di.InformationActivityComponent;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_InformationActivity extends BaseActivity {

    /**
     * The listener is registered in the constructor so it is in place before any context becomes
     * available.
     */
    Hilt_InformationActivity() {
        super();
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private boolean injected = false;


    @Override
    protected void inject() {
        if (!injected) {
            // Set first, so later context callbacks skip injection.
            injected = true;
            ((InformationActivityComponent) ((c_2) e_2.a(this)).generatedComponent()).injectInformationActivity((InformationActivity) e_2.a(this));
        }
    }
}
