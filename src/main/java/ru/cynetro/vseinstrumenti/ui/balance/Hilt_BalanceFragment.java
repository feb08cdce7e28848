/*
 * Adds Hilt member injection to BalanceFragment on top of BaseFragmentNew. On attach it wraps the
 * host context once and injects once. The component is read from this object cast to
 * GeneratedComponentManagerHolder, not from a manager held here. getContext and
 * onGetLayoutInflater hand out the wrapped context, so lookups and inflated views resolve through
 * it.
 */
package ru.cynetro.vseinstrumenti.ui.balance;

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

public abstract class Hilt_BalanceFragment extends BaseFragmentNew {
  private ContextWrapper componentContext;

  private boolean injected = false;

  private boolean disableGetContextFix;

  /**
   * Passes the given resource id to BaseFragmentNew unchanged.
   */
  Hilt_BalanceFragment(int idRes) {
    super(idRes);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set first, so repeat attach calls skip injection. The cast to
      // GeneratedComponentManagerHolder is checked at runtime and throws ClassCastException if
      // this object does not implement it.
      injected = true;
      ((BalanceFragmentComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBalanceFragment((BalanceFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment is unattached unless the host disabled the fix. Otherwise it
    // returns the wrapper, building it if needed.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Rejects a second attach coming from an activity other than the one behind the stored
    // wrapper.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Guarded by the null test, so the wrapper and the flag come from the first attach only.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment receive its wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
