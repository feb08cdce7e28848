package ru.cynetro.vseinstrumenti.ui.update;

import android.content.Context;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;
import j.b_2;
import nj.c_2;
import nj.e_2;

public abstract class Hilt_UpdateActivity extends BaseActivity {
    private boolean injected = false;

    /**
     * The listener is added at construction, so injection runs when the context first becomes
     * available.
     */
    Hilt_UpdateActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new b_2() { // from class: ru.cynetro.vseinstrumenti.ui.update.Hilt_UpdateActivity.1
            @Override
            public void a(Context context) {
                Hilt_UpdateActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // Set first, so a repeated or re-entrant call returns without injecting again.
        this.injected = true;
        ((UpdateComponent) ((c_2) e_2.a(this)).generatedComponent()).injectUpdateActivity((UpdateActivity) e_2.a(this));
    }
}
