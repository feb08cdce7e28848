package ru.cynetro.vseinstrumenti.ui.productcard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.support.c_2;
import app.di.support.d_2;
import app.di.support.e_2;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew;

/**
 * Keeps no component manager of its own. inject() gets the component by casting e_2.a(this) to
 * c_2.
 */
public abstract class Hilt_ProductCardFragment extends BaseFragmentNew {
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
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
      // sameContext stays true unless a component context already exists and its activity differs
      // from the one passed in.
      checkContext: {
         ContextWrapper componentContext = this.componentContext;
         if (componentContext != null) {
            if (Z7.f_2.d(componentContext) != activity) {
               sameContext = false;
               break checkContext;
            }
         }

         sameContext = true;
      }

      d_2.c(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   /**
    * This is the only constructor, so subclasses must supply a layout id.
    */
   Hilt_ProductCardFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = Z7.f_2.b(super.getContext(), this);
         this.disableGetContextFix = V7.a_2.a(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      // Null is returned only with no host context and the flag off; otherwise the context is set
      // up lazily.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   protected void inject() {
      // Set first, so any repeated attach skips injection.
      if (!this.injected) {
         this.injected = true;
         ((ProductCardFragmentComponent)((c_2) e_2.a(this)).generatedComponent()).injectProductCardFragment((ProductCardFragment) e_2.a(this));
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(Z7.f_2.c(inflater, this));
   }
}
