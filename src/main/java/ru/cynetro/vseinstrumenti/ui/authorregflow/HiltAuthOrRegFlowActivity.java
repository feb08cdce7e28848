/*
 * Base activity that injects AuthOrRegFlowActivity through AuthOrRegFlowActivityComponent. The
 * constructor registers a listener that injects once a context becomes available, and the injected
 * flag makes repeated calls do nothing. The concrete subclass has to implement
 * GeneratedComponentManagerHolder for the cast in inject to succeed.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow;

import searchhistory.AuthOrRegFlowActivityComponent;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class HiltAuthOrRegFlowActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  HiltAuthOrRegFlowActivity() {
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
    if (!injected) {
      injected = true;
      ((AuthOrRegFlowActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity(UnsafeCasts.<AuthOrRegFlowActivity>unsafeCast(this));
    }
  }
}
