/*
 * Wires Dagger Hilt injection into the specification screen's fragment base class. On attach it
 * wraps the host context in a wrapper bound to this fragment, then injects fields once through the
 * component of a lazily built FragmentComponentManager. getContext and onGetLayoutInflater return
 * that wrapper in place of the plain host context. The default ViewModel factory is passed through
 * DefaultViewModelFactories.
 */
package ru.cynetro.vseinstrumenti.ui.product.specification;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_SpecificationFragment extends BaseFragment implements GeneratedComponentManagerHolder {
   /**
    * Created on the first attach and kept afterwards; onAttach(Activity) checks that any later
    * attach comes from the same activity.
    */
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   /**
    * volatile so that a thread reading a non-null value outside the lock sees a fully built
    * manager.
    */
   private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * androidx Fragment's onAttach(Context) also calls onAttach(Activity) when the host is an
    * activity, so both overloads run on one attach; this flag lets only the first one inject.
    */
   private boolean injected = false;

   public GeneratedComponentManager componentManager() {
      return this.fragmentComponentManager();
   }

   @Override
   public void onAttach(Context context) {
      // super runs first so that super.getContext() is already set when the wrapper is built from
      // it.
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   // Lazily creates the component manager with double-checked locking.
   public final dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager() {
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

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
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
      // Before attach or after detach the base context is null. Unless the flag read during setup
      // turns this check off, null is returned rather than the kept wrapper.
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
      if (!this.injected) {
         this.injected = true;
         ((SpecificationFragmentComponent)this.generatedComponent()).injectSpecificationFragment((SpecificationFragment) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated through the clone get a context wrapper tied to this fragment instead of
      // the bare inflater context.
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
