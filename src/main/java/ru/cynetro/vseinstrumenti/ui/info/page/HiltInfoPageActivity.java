/*
 * Abstract activity base that injects InfoPageActivity's members at most once, triggered by a
 * context-available listener registered in the constructor and routed through the generated
 * InfoPageActivityComponent.
 */
package ru.cynetro.vseinstrumenti.ui.info.page;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class HiltInfoPageActivity extends BaseActivity {
  private boolean injected = false;

  HiltInfoPageActivity() {
    super();
    registerInjectionListener();
  }

  // Injects members as soon as a context becomes available.
  private void registerInjectionListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag turns repeat calls into no-ops, so a second context notification or an explicit
    // call does not inject twice.
    if (!injected) {
      injected = true;
      ((InfoPageActivityComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((InfoPageActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
