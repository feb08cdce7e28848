/*
 * Injects dependencies into an UpdateActivity once the activity has a context. The constructor
 * registers an OnContextAvailableListener that calls inject. inject casts this object to
 * GeneratedComponentManagerHolder, takes its generated component and hands this object, cast to
 * UpdateActivity, to injectUpdateActivity. The concrete instance must be both types, or the casts
 * throw ClassCastException.
 */
package ru.cynetro.vseinstrumenti.ui.update;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import injectors.UpdateActivity_GeneratedInjector;
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class UpdateActivityBase extends BaseActivity {
  private boolean injected = false;

  UpdateActivityBase() {
    UpdateActivityBase.this.registerInjectionListener();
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
    // The injected flag lets only the first call inject; later context callbacks or direct calls
    // do nothing.
    if (injected == false) {
      injected = true;
      ((UpdateActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(UpdateActivityBase.this)).generatedComponent()).injectUpdateActivity((UpdateActivity) UnsafeCasts.unsafeCast(UpdateActivityBase.this));
    }
  }
}
