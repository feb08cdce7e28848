/*
 * Injects the update screen's dependencies through Hilt once a context becomes available. The
 * constructor registers a listener whose callback runs inject. Inject uses a boolean flag to skip
 * repeat calls, then fetches the update component from the activity's component holder and injects
 * the activity.
 */
package ru.cynetro.vseinstrumenti.ui.update;

import android.content.Context;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UpdateActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_UpdateActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() { // from class: ru.cynetro.vseinstrumenti.ui.update.Hilt_UpdateActivity.1
            @Override
            public void onContextAvailable(Context context) {
                Hilt_UpdateActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (this.injected) {
            return;
        }
        // Setting the flag first means repeat calls do nothing, even if injection throws.
        this.injected = true;
        ((UpdateComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUpdateActivity((UpdateActivity) UnsafeCasts.unsafeCast(this));
    }
}
