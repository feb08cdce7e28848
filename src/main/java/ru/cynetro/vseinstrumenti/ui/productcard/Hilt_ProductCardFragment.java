/*
 * Adds Dagger Hilt injection to the product card fragment built on BaseFragmentNew. Attaching
 * builds a context wrapper bound to this fragment, once, and then calls inject. inject runs a
 * single time and injects the fragment through the component obtained from the instance.
 * getContext and onGetLayoutInflater return that wrapper.
 */
package ru.cynetro.vseinstrumenti.ui.productcard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew;

/**
 * Keeps no component manager of its own. inject() gets the component by casting UnsafeCasts.unsafeCast(this) to
 * GeneratedComponentManagerHolder.
 */
public abstract class Hilt_ProductCardFragment extends BaseFragmentNew {
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   /**
    * Both onAttach overloads call inject on one attach, so this flag stops a second injection.
    */
   private boolean injected = false;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);

      boolean sameContext;
      // The labeled block leaves sameContext false only when a wrapper already exists and belongs
      // to another activity. A first attach falls through to true.
      checkContext: {
         ContextWrapper componentContext = this.componentContext;
         if (componentContext != null) {
            if (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) != activity) {
               sameContext = false;
               break checkContext;
            }
         }

         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   /**
    * The only constructor, package-private; it passes the content layout id on to BaseFragmentNew.
    */
   Hilt_ProductCardFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      // Returns null while the base context is missing, unless the flag read in
      // initializeComponentContext turned this behavior off. Otherwise it returns the kept
      // wrapper, building it first if it is still absent.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((ProductCardFragmentComponent)((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectProductCardFragment((ProductCardFragment) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
