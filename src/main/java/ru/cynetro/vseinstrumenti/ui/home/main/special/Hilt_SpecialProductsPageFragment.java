/*
 * Hilt base class for SpecialProductsPageFragment: on attach it creates a component-aware
 * ContextWrapper around the host context, then injects members a single time through the generated
 * component cast to SpecialProductsPageFragmentInjector. One FragmentComponentManager, made on
 * first request, serves both generatedComponent and componentManager. Context lookups, layout
 * inflation and the default ViewModel factory are routed through that component, so everything
 * built afterwards resolves from it.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.special;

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

public abstract class Hilt_SpecialProductsPageFragment extends BaseFragment implements GeneratedComponentManagerHolder {

   private ContextWrapper componentContext;

   private boolean disableGetContextFix;

   /**
    * The volatile field lets getComponentManager skip the lock once a manager exists, while still
    * publishing a complete object to other threads.
    */
   private volatile FragmentComponentManager componentManager;

   private final Object componentManagerLock = new Object();

   /**
    * Prevents double injection when both onAttach overloads run, or when attach happens again.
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
       // Passes when no wrapper exists yet or when the new activity matches the wrapper's
       // activity; any other activity raises an IllegalStateException.
       Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
       initializeComponentContext();
       inject();
   }

   private void initializeComponentContext() {
       // Wrapper creation and the flag read happen only on the first call, and their results
       // persist for the fragment's lifetime.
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
       // A null base context means the fragment is detached; null is returned here unless the flag
       // turns the fix off, in which case the earlier wrapper comes back.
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
           // Set ahead of the call, so recursive inject calls during injection fall through.
           injected = true;
           ((SpecialProductsPageFragmentInjector) generatedComponent()).injectSpecialProductsPageFragment(
UnsafeCasts.unsafeCast(this));
       }
   }

@Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
      // Rebinds the inflater to a component-aware wrapper, so inflated views can look up this
      // fragment's Hilt component.
      return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
