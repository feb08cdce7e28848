package ru.cynetro.vseinstrumenti.ui.organization;

import android.content.Context;

import g.b_2;

import app.di.support.c_2;
import app.di.support.e_2;

import di.OrganizationActivity_GeneratedInjector;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

/**
 * Base for OrganizationActivity. Injection runs at most once per instance, whichever call reaches
 * inject() first.
 */
public abstract class Hilt_OrganizationActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_OrganizationActivity() {
    _initHiltInternal();
  }

  // Injection runs as soon as the activity's context becomes available.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag is set before injecting, so a re-entrant call during injection does nothing.
    if (!injected) {
      injected = true;
      ((OrganizationActivity_GeneratedInjector) ((c_2) e_2.a(this)).generatedComponent()).inject((OrganizationActivity) e_2.a(this));
    }
  }
}
