/*
 * Injects PlayerActivity's members once, at the point the activity's context becomes available.
 * The constructor registers a listener for that moment. inject then casts this activity to a
 * generated component manager, takes its component as PlayerActivity_GeneratedInjector and passes
 * itself in.
 */
package ru.cynetro.vseinstrumenti.ui.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class HiltPlayerActivity extends BaseActivity {
    private boolean injected = false;

    HiltPlayerActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag turns any call after the first into a no-op, whether it comes from the listener
        // or from a subclass.
        if (!injected) {
            injected = true;
            ((PlayerActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectPlayerActivity((PlayerActivity) UnsafeCasts.<PlayerActivity>unsafeCast(this));
        }
    }
}
