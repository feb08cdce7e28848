/*
 * Defers dependency injection of the write-comment screen until the activity's context is
 * available. The constructor registers a listener that calls inject(). inject() takes the
 * activity's component as WriteCommentComponent and passes this instance, cast to
 * WriteCommentActivity, to injectActivity.
 */
package ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.components.WriteCommentComponent;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class HiltWriteCommentActivity extends BaseActivity {
    /**
     * Set before injection, so any later call to inject() on this instance does nothing.
     */
    private boolean injected = false;

    HiltWriteCommentActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((WriteCommentComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.<HiltWriteCommentActivity>unsafeCast(this)).generatedComponent()).injectActivity(UnsafeCasts.<WriteCommentActivity>unsafeCast(this));
        }
    }
}
