package ru.cynetro.vseinstrumenti.ui.organization.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OrganizationEdmsStatusBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;

  Hilt_OrganizationEdmsStatusBottomDialog() {}

  Hilt_OrganizationEdmsStatusBottomDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must be to the same activity as the first. A retained instance moved to a
    // new activity fails this check.
    ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(
      contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper must exist before inject() asks for the component.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so that super.getContext() is set when the wrapper is built.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public final FragmentComponentManager componentManagerInternal() {
    // Double-checked locking. The volatile read skips the lock once the manager is set, and the
    // lock stops two threads creating separate managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, like the base getContext(). If the flag is set, the
    // wrapper from the first attach is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeComponentContext() {
    // The wrapper and the flag are set together on first attach, and later calls reuse both.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((OrganizationEdmsStatusBottomDialog_GeneratedInjector) (generatedComponent())).injectOrganizationEdmsStatusBottomDialog(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Views inflated through this inflater see the wrapped context, so they can reach this
    // fragment's component.
    LayoutInflater main = super.onGetLayoutInflater(savedInstanceState);
    return main.cloneInContext(FragmentComponentManager.createContextWrapper(main, this));
  }
}
