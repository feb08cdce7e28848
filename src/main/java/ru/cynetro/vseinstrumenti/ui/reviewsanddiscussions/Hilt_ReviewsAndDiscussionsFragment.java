/*
 * Attaches Hilt to ReviewsAndDiscussionsFragment. On attach it wraps the host context in a
 * component context and then injects the fragment's fields through the fragment component. A
 * lazily created FragmentComponentManager supplies that component. getContext, the layout inflater
 * and the default ViewModel factory all go through Hilt, so views and ViewModels reach the same
 * component. Fields are only filled once onAttach has run.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_ReviewsAndDiscussionsFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and reused after that. getContext returns this wrapper instead of
   * the raw host context.
   */
  private ContextWrapper componentContext;

  /**
   * Read from FragmentGetContextFix on first attach. When it is set, getContext keeps returning
   * the wrapper after detach, even though super.getContext() is then null.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the first null check in componentManager(), which runs without the lock, sees a
   * fully built instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(), and this flag keeps the injection to one pass per
   * instance.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Only the first attach creates the wrapper. Later attaches keep it, which is why the Activity
    // overload checks that the wrapper still belongs to the same activity.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // If an earlier attach left a wrapper, the activity it wraps must be the one now passed in. A
    // fragment reattached to a different activity fails here instead of keeping the old component.
    dagger.hilt.internal.Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // After detach this returns null, as the platform getContext does, unless the fix flag is set.
    // In that case the stored wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

@Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-annotated ViewModels are created through the component, and all other ViewModels fall
    // back to the base factory passed in here.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
}

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Double-checked locking, so concurrent first calls create only one manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast holds only if the fragment component implements
      // ReviewsAndDiscussionsFragmentInjector.
      ReviewsAndDiscussionsFragmentInjector injector = (ReviewsAndDiscussionsFragmentInjector) generatedComponent();
      injector.injectReviewsAndDiscussionsFragment(UnsafeCasts.<ReviewsAndDiscussionsFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a component context, so views this fragment inflates can reach
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
