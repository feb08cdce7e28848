/*
 * Ties SelectPaymentTypeFragment into Hilt. On attach it wraps the host context in a component
 * context, then injects the fragment through SelectPaymentTypeFragmentComponent. That component
 * comes from a FragmentComponentManager made on first request. getContext and onGetLayoutInflater
 * expose the wrapper so lookups and inflated views resolve against the fragment's component, and
 * getDefaultViewModelProviderFactory puts Hilt's factory in front of the default one. Both
 * onAttach overloads prepare the wrapper before inject, which needs it.
 */
package ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_SelectPaymentTypeFragment extends BaseFragment implements GeneratedComponentManagerHolder {
   /**
    * Made on the first attach and never cleared in this class; onAttach(Activity) compares its
    * activity with a new host to reject reattachment elsewhere.
    */
   private ContextWrapper componentContext;
   /**
    * Taken from the host context when the wrapper is made; when true, getContext returns the
    * wrapper even while detached.
    */
   private boolean disableGetContextFix;
   /**
    * Volatile to make the double-checked read in fragmentComponentManager see a complete manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Guards against double injection, since each onAttach overload calls inject.
    */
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

   public final FragmentComponentManager fragmentComponentManager() {
      // First check skips the lock on later calls; second check under the lock stops concurrent
      // callers from each building a manager.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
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
      ContextWrapper currentContext = this.componentContext;
      boolean sameActivity;
      // A first attach has no stored wrapper and passes; later attaches pass only when the
      // wrapper's activity equals the new activity.
      if (currentContext != null && FragmentComponentManager.findActivity(currentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   private void initializeComponentContext() {
      // Runs its body only once; afterwards the wrapper stays as first built.
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.fragmentComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // A detached fragment with the fix enabled returns null; with the fix disabled, the old
      // wrapper is returned.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      // Flag set ahead of the component call so a re-entrant inject does not inject twice.
      if (!this.injected) {
         this.injected = true;
         ((SelectPaymentTypeFragmentComponent)this.generatedComponent()).inject((SelectPaymentTypeFragment) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The cloned inflater uses a component context wrapper so inflated views can reach the
      // fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
