/*
 * Hilt base class for SpecialProductsFragment: when attached, it wraps the host context for Hilt
 * and performs member injection once through the generated component cast to
 * SpecialProductsFragmentInjector. A single FragmentComponentManager is created lazily and backs
 * both generatedComponent and componentManager. The context, the layout inflater and the default
 * ViewModel factory are all served through that component, so views and view models created later
 * share it.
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

public abstract class Hilt_SpecialProductsFragment extends BaseFragment implements GeneratedComponentManagerHolder {

   private ContextWrapper componentContext;

   private boolean disableGetContextFix;

   /**
    * Read outside the lock first; volatile ensures the double-checked creation in
    * getComponentManager sees a completely constructed manager.
    */
   private volatile FragmentComponentManager componentManager;

   private final Object componentManagerLock = new Object();

   /**
    * Becomes true on the first inject, so later onAttach calls from either overload skip
    * injection.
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
       // A second attach must target the activity the existing wrapper was built on; attaching a
       // retained instance to a different activity throws.
       Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
       initializeComponentContext();
       inject();
   }

   private void initializeComponentContext() {
       // Only the first call creates the wrapper and samples the get-context flag; later calls
       // reuse both.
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
       // After detach the base context is null; this returns null unless the flag disables the
       // fix, in which case it hands back the wrapper already built.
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
           // Marked before injecting, so re-entry during injection is a no-op.
           injected = true;
           ((SpecialProductsFragmentInjector) generatedComponent()).injectSpecialProductsFragment(
UnsafeCasts.unsafeCast(this));
       }
   }

@Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views get a component-aware context, which lets them reach this fragment's Hilt
      // component.
      return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
