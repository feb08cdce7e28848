/*
 * Injects this fragment through Hilt when it attaches and hands out context wrappers tied to it.
 * Both onAttach overloads build componentContext once from the host context and call inject(),
 * which casts the fragment to GeneratedComponentManagerHolder to reach its component.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew;

public abstract class Hilt_NewMainFragment extends BaseFragmentNew {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // componentContext is never reset, so a second attach to a different activity would reuse a
    // stale wrapper; the check throws instead.
    Preconditions.checkState(
      contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  Hilt_NewMainFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A null base context means the fragment is unattached; unless disableGetContextFix is true,
    // that null is passed through.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    // super.onAttach(context) may also call onAttach(Activity), so this can run twice per attach;
    // the flag lets only the first one inject.
    if (!injected) {
      injected = true;
      ((NewMainFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNewMainFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater main = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views see a wrapper that also refers to this fragment.
    return main.cloneInContext(FragmentComponentManager.createContextWrapper(main, this));
  }
}
