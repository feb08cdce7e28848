/*
 * Gives the specification list page, a plain androidx Fragment, Dagger Hilt injection. Attaching
 * builds a fragment-bound context wrapper, then injects once through a FragmentComponentManager
 * created on first use. getContext and onGetLayoutInflater expose that wrapper, and ViewModel
 * creation goes through DefaultViewModelFactories. Each step depends on the one before it: the
 * wrapper needs the host context set by super.onAttach, and injection runs only after the wrapper
 * exists.
 */
package ru.cynetro.vseinstrumenti.ui.product.specification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SpecificationItemFragment extends Fragment implements GeneratedComponentManagerHolder {
   /**
    * Kept across detach and re-attach; the first wrapper built is the one reused.
    */
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   public GeneratedComponentManager componentManager() {
      return this.fragmentComponentManager();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   // Lazily creates the component manager with double-checked locking.
   public final dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager() {
      // The unlocked read keeps later calls cheap. The second read inside the lock stops two
      // threads that both saw null from creating two managers.
      if (this.componentManager == null) {
         Object componentManagerLock = this.componentManagerLock;
         synchronized (componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   Hilt_SpecificationItemFragment() {
   }

   /**
    * Passes a layout resource id to Fragment, which inflates it as the default view.
    */
   Hilt_SpecificationItemFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      // Fails only if a wrapper already exists and its activity is a different one. A first
      // attach, with no wrapper yet, always passes.
      if (componentContext != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // The flag is read once, from the same context the wrapper was built from. It decides
         // what getContext returns once the base context is gone.
         this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.fragmentComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      // Both onAttach overloads call this on a single attach, so the flag keeps the component from
      // injecting twice.
      if (!this.injected) {
         this.injected = true;
         ((SpecificationItemFragmentComponent)this.generatedComponent()).injectSpecificationItemFragment((SpecificationItemFragment) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
