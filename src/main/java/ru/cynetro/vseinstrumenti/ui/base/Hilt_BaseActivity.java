package ru.cynetro.vseinstrumenti.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import lj.g_2;

public abstract class Hilt_BaseActivity extends AppCompatActivity implements nj.c_2 {

  /**
   * Volatile, so the double-checked creation in getComponentManager() publishes a fully built
   * manager to other threads.
   */
  private volatile lj.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private g_2 viewModelComponentHelper;

  private boolean injected = false;

  Hilt_BaseActivity() {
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

  private void setViewModelCreationExtras() {
    // Creation extras are set up only when the application implements nj.b_2. Otherwise
    // viewModelComponentHelper stays null.
    if (!(getApplication() instanceof nj.b_2)) {
      return;
    }
    viewModelComponentHelper = getComponentManager().b();
    if (viewModelComponentHelper.b()) {
      viewModelComponentHelper.c(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Returns the component manager for this activity.
   */
  public final lj.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates an instance of the component manager for this activity.
   */
  protected lj.a_2 createComponentManager() {
    return new lj.a_2(this);
  }

  /**
   * Subclasses override this with their own component, so this body runs only for a direct
   * BaseActivity. The flag limits it to one pass.
   */
  protected void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((BaseActivityComponent) generatedComponent()).injectBaseActivity((BaseActivity) nj.e_2.a(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return kj.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs after super.onCreate(), so the default view-model creation extras come from the created
    // activity.
    super.onCreate(savedInstanceState);
    setViewModelCreationExtras();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when setViewModelCreationExtras() returned early, so its a() call is skipped then.
    if (viewModelComponentHelper != null) {
      viewModelComponentHelper.a();
    }
  }
}
