package ru.cynetro.vseinstrumenti.ui.filter.redesign.main;

import android.content.Context;

import app.di.support.c_2;
import app.di.support.e_2;

import g.b_2;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

/**
 * Base for RedesignFiltersActivity. inject() casts this to that type, so only that subclass may
 * extend it.
 */
public abstract class Hilt_RedesignFiltersActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * The listener is registered in the constructor, so it is in place before the context can become
   * available.
   */
  Hilt_RedesignFiltersActivity() {
    _registerInjectionListener();
  }

  // Injection runs once the activity's context becomes available.
  private void _registerInjectionListener() {
    addOnContextAvailableListener(
      new b_2() {
        @Override
        public void a(Context context) {
          inject();
        }
      });
  }

  @Override
  protected void inject() {
    // The flag limits injection to one run, even if inject() is also called from elsewhere.
    if (!injected) {
      injected = true;
      (
        (RedesignFiltersActivityInjector)
          ((c_2) e_2.a(this)).generatedComponent()
      )
        .inject(
          (RedesignFiltersActivity) e_2.a(this)
        );
    }
  }
}
