package ru.cynetro.vseinstrumenti.ui.home;

import android.content.Context;

import app.di.support.c_2;
import app.di.support.e_2;

import g.b_2;

import ic.q_2;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class HiltHomeActivity extends BaseActivity {

  private boolean injected = false;

  HiltHomeActivity() {
    super();
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    // Injection is deferred to the context-available callback rather than run in the constructor;
    // the injected flag stops any later call from injecting again.
    addOnContextAvailableListener(
        new b_2() {
          @Override
          public void a(Context context) {
            inject();
          }
        });
  }

  /**
   * Inject dependencies into this component.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((q_2) ((c_2) e_2.a(this)).generatedComponent()).w((HomeActivity) e_2.a(this));
    }
  }
}
