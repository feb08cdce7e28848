/*
 * Binds a fragment to Hilt dependency injection and keeps every later context use inside the
 * fragment's component. On attach it wraps the host context once, then injects the fragment only
 * once, through a component manager that is created lazily under a lock. getContext, the layout
 * inflater and the default ViewModel factory all go through that wrapper or component afterwards,
 * so the order is attach, wrap, inject, then use.
 */
package ru.cynetro.vseinstrumenti.ui.product.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_ProductDeliveryOptionFragment extends BaseFragment implements GeneratedComponentManagerHolder {
   /**
    * Read without the lock on the fast path, so volatile is what lets another thread see a fully
    * built manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock;
   /**
    * Set before the component is asked to inject, so the second onAttach overload and any
    * re-attach skip injection; a failed injection is not retried.
    */
   private boolean injected;
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;

   public Hilt_ProductDeliveryOptionFragment() {
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   public GeneratedComponentManager componentManager() {
      return this.fragmentComponentManager();
   }

   /**
    * Runs after super.onAttach so the fragment already has its host when the component is built.
    * androidx's onAttach(Context) also calls onAttach(Activity) for an activity host, so whichever
    * overload runs first does the work and the other finds the wrapper and the injected flag
    * already set.
    */
   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   public final FragmentComponentManager fragmentComponentManager() {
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
      ContextWrapper wrappedContext = this.componentContext;
      // Fails when a wrapper from an earlier attach belongs to a different activity, as when one
      // fragment instance is attached to a new activity; a first attach has no wrapper yet and
      // always passes.
      Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   private void initializeComponentContext() {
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
      // An unattached fragment returns null here; only when the flag has turned the fix off does
      // it fall through and return the cached wrapper from the first attach.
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
      if (!this.injected) {
         this.injected = true;
         ((ProductDeliveryOptionFragmentComponent)this.generatedComponent()).injectProductDeliveryOptionFragment((ProductDeliveryOptionFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
