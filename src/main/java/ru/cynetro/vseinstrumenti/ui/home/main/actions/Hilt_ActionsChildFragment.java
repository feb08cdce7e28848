/*
 * Hilt base class for ActionsChildFragment: on attach it wraps the host context in a
 * component-aware ContextWrapper, then injects members once through the generated component cast
 * to ActionsChildFragmentInjector. A single FragmentComponentManager is built lazily and backs
 * both generatedComponent and componentManager. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory go through that wrapper or Hilt's factory, so views and view
 * models created later resolve from the same component.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.actions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_ActionsChildFragment extends BaseFragment implements GeneratedComponentManagerHolder {

   private ContextWrapper componentContext;

   private boolean disableGetContextFix;

   /**
    * Volatile so that the double-checked locking in getComponentManager publishes a fully built
    * manager; componentManagerLock guards the slow path.
    */
   private volatile FragmentComponentManager componentManager;

   private final Object componentManagerLock = new Object();

   /**
    * Guards inject, so a second onAttach call from either overload does not inject again.
    */
   private boolean injected = false;

   @Override
   public GeneratedComponentManager componentManager() {
       return getComponentManager();
   }

   @Override
   public void onAttach(Context context)
   {
       super.onAttach(context);
       initializeComponentContext();
       inject();
   }
   
   public final FragmentComponentManager getComponentManager() {
       if (componentManager == null) {
           synchronized (componentManagerLock) {
               if (componentManager == null) {
                   componentManager = createComponentManager();
               }
           }
       }
       return componentManager;
   }
   
   @Override
   public void onAttach(Activity activity) {
       super.onAttach(activity);
       ContextWrapper componentContext = this.componentContext;
       // Reattaching is allowed only to the activity the existing wrapper was built on; a retained
       // fragment moved to a new activity fails this check.
       Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
       initializeComponentContext();
       inject();
   }

   private void initializeComponentContext() {
       // The wrapper is built once; later calls keep the first wrapper and the first reading of
       // the get-context flag.
       if (componentContext == null) {
           componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
           disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
       }
   }

   protected FragmentComponentManager createComponentManager() {
       return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
       return getComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
       // Once the fragment is detached the base context is null, and this returns null unless the
       // flag disables that behaviour, in which case the existing wrapper is returned.
       if (super.getContext() == null && !disableGetContextFix) {
           return null;
       }

       initializeComponentContext();
       return componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
       return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
       if (!injected) {
           // The flag is set before the call, so a re-entrant inject during injection does
           // nothing.
           injected = true;
           ((ActionsChildFragmentInjector) generatedComponent()).injectActionsChildFragment(UnsafeCasts.unsafeCast(this));
       }
   }

@Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater onto a component-aware wrapper, so the views it inflates can reach
      // this fragment's Hilt component.
      return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
