/*
 * Connects FileMenuBottomDialog, a bottom-sheet dialog, to Hilt injection. On the first attach it
 * wraps the host context and reads the disableGetContextFix flag. It then has the fragment
 * component, made lazily by a FragmentComponentManager, inject the dialog through
 * FileMenuBottomDialogInjector. getContext, the layout inflater and the default view model factory
 * give the subclass the wrapped context or Hilt-aware objects. Both constructors are
 * package-private, so only classes in this package can extend it.
 */
package ru.cynetro.vseinstrumenti.ui.chat;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_FileMenuBottomDialog extends BottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager set under the lock is fully visible to unlocked readers.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Wrapper from the first attach; later attaches must use the same activity.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Keeps injection to a single run per instance.
   */
  private boolean injected = false;

  Hilt_FileMenuBottomDialog() {
    super();
  }

  public GeneratedComponentManager componentManager() {
    return componentManager_();
  }

  public final FragmentComponentManager componentManager_() {
    // Double-checked creation: the lock is skipped once the manager exists, and only one manager
    // is made under a race.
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
    return componentManager_().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // With a host activity, super.onAttach(context) already invoked onAttach(Activity), so these
    // two calls are then no-ops.
    initializeComponentContext();
    inject();
  }

  Hilt_FileMenuBottomDialog(int contentLayoutId) {
    // Hands the layout id unchanged to the superclass constructor.
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A reattach must resolve to the activity behind the kept wrapper; any other activity fails
    // this check.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // First call only: builds the wrapper and reads the flag.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without an attached base context, report none unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Returns the wrapper, building it here if onAttach has not yet done so.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes view model creation for this dialog through Hilt, wrapping the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the dialog's dependencies once, on the first attach.
  protected void inject() {
    if (!injected) {
      // The component must implement FileMenuBottomDialogInjector and this object must be a
      // FileMenuBottomDialog, or the casts throw.
      injected = true;
      ((FileMenuBottomDialogInjector) this.generatedComponent())
          .injectFileMenuBottomDialog((FileMenuBottomDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped for this dialog, not only the bare host context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }
}
