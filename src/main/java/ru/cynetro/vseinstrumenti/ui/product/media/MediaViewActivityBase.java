/*
 * Injects a MediaViewActivity's dependencies through the activity component, once per instance.
 * inject() casts this to GeneratedComponentManagerHolder and its component to ActivityComponent.
 * The concrete class must implement the first type and the component the second, or the casts fail
 * at runtime.
 */
package ru.cynetro.vseinstrumenti.ui.product.media;

import android.content.Context;

import di.ActivityComponent;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class MediaViewActivityBase extends BaseActivity {
    /**
     * Set before injecting and never reset, so repeated context callbacks do nothing.
     */
    private boolean injected17 = false;

    MediaViewActivityBase() {
        registerInjectionListener();
    }

    // Injects as soon as a context becomes available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        MediaViewActivityBase.this.inject();
                    }
                });
    }

    @Override
    protected void inject() {
        if (!injected17) {
            injected17 = true;
            ((ActivityComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMediaViewActivity((MediaViewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
