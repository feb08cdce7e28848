/*
 * Ties PaymentFragment into Hilt. On attach it wraps the host context in a component context and
 * injects the fragment through PaymentFragmentComponent, which it obtains from a
 * FragmentComponentManager created on first use. getContext and onGetLayoutInflater return that
 * wrapper, so resources and inflated views see the fragment's component, and
 * getDefaultViewModelProviderFactory layers Hilt's factory over the default one. The context
 * wrapper must exist before inject runs, so both onAttach overloads set it up first.
 */
package ru.cynetro.vseinstrumenti.ui.payment;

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

public abstract class Hilt_PaymentFragment extends BaseFragment implements GeneratedComponentManagerHolder {
   /**
    * Built on the first attach and kept for the fragment's lifetime here; a later attach to
    * another activity is refused by onAttach(Activity).
    */
   private ContextWrapper componentContext;
   /**
    * Captured together with componentContext; when true, getContext still returns the wrapper
    * after the fragment has no host context.
    */
   private boolean disableGetContextFix;
   /**
    * Volatile so the lock-free first read in fragmentComponentManager never sees a half-built
    * manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Both onAttach overloads call inject, and this flag limits injection to once.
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
      // The outer null check avoids locking once the manager exists; the inner one, under the
      // lock, ensures only one manager is ever created.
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
      // With no stored wrapper (first attach) the check passes; with one, it passes only if the
      // wrapper's activity is the one now passed in.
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
      // Creates the wrapper only once; later calls leave it unchanged even if the host context
      // differs.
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
      // When the fragment has no host context and the fix is on, null is returned as a plain
      // fragment would; with the fix off, the previously built wrapper is returned.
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
      // The flag is set before the component call, so a nested inject call returns early.
      if (!this.injected) {
         this.injected = true;
         ((PaymentFragmentComponent)this.generatedComponent()).inject((PaymentFragment) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Cloning the inflater with a component context wrapper lets views inflated for this
      // fragment reach its component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
