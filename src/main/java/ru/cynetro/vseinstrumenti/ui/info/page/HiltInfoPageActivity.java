package ru.cynetro.vseinstrumenti.ui.info.page;

import android.content.Context;

import app.di.support.c_2;
import app.di.support.e_2;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class HiltInfoPageActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before any context can become
   * available.
   */
  HiltInfoPageActivity() {
    super();
    registerInjectionListener();
  }

  // Injects members as soon as a context becomes available.
  private void registerInjectionListener() {
    addOnContextAvailableListener(new g.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // Repeated context callbacks must not inject twice.
    if (!injected) {
      injected = true;
      ((InfoPageActivityComponent) ((c_2) e_2.a(this)).generatedComponent()).inject((InfoPageActivity) e_2.a(this));
    }
  }
}
