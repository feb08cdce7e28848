package ru.cynetro.vseinstrumenti.ui.deferrmentpay;

import android.content.Context;

import deferment.DefermentPayActivityInjector;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

/**
 * Activity base that injects its members once, when a context first becomes available rather than
 * in the constructor.
 */
public abstract class Hilt_DefermentPayActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_DefermentPayActivity() {
        _init_();
    }

    private void _init_() {
        addOnContextAvailableListener(new g.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag is set before injecting, so repeated context callbacks or reentrant calls do
        // nothing.
        if (!injected) {
            injected = true;
            ((DefermentPayActivityInjector) ((b8.c_2) b8.e_2.a(this)).generatedComponent()).inject(b8.e_2.a(this));
        }
    }
}
