package ru.cynetro.vseinstrumenti.ui.authorregflow;

import android.content.Context;

import ru.cynetro.vseinstrumenti.ui.base.BaseActivity;

public abstract class Hilt_AuthOrRegFlowActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AuthOrRegFlowActivity() {
    super();
    registerOnContextListener();
  }

  private void registerOnContextListener() {
    addOnContextAvailableListener(
      new j.b_2() {
        @Override
        public void a(Context context) {
          inject();
        }
      });
  }

  /**
   * The listener here and the one from Hilt_BaseActivity both call this override. The flag makes
   * the later call return early.
   */
  @Override
  protected void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((AuthOrRegFlowComponent) ((nj.c_2) nj.e_2.a(this)).generatedComponent()).injectAuthOrRegFlowActivity((AuthOrRegFlowActivity) nj.e_2.a(this));
  }
}
