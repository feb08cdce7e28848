package ru.cynetro.vseinstrumenti.ui.product.specification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.support.b_2;
import app.di.support.c_2;
import app.di.support.d_2;
import app.di.support.e_2;

/**
 * Base for SpecificationItemFragment. It follows the same attach, context and one-time injection
 * rules as Hilt_SpecificationFragment, but it extends Fragment directly.
 */
public abstract class Hilt_SpecificationItemFragment extends Fragment implements c_2 {
   private ContextWrapper componentContext;
   private boolean disableGetContextFix;
   /**
    * Volatile so that the double-checked read in fragmentComponentManager never sees a
    * half-published manager.
    */
   private volatile Z7.f_2 componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   public b_2 componentManager() {
      return this.fragmentComponentManager();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Repeated attaches are harmless: context setup and injection each happen only once.
      this.initializeComponentContext();
      this.inject();
   }

   // Lazily creates the component manager with double-checked locking.
   public final Z7.f_2 fragmentComponentManager() {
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
    * Passes the layout id to Fragment, which inflates that layout as the fragment's view.
    */
   Hilt_SpecificationItemFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      boolean sameContext;
      // A first attach always passes; only a second attach with a different activity yields false.
      if (componentContext != null && Z7.f_2.d(componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      d_2.c(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   /**
    * Only the first call stores a context. The fix flag is read from that same first host context.
    */
   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = Z7.f_2.b(super.getContext(), this);
         this.disableGetContextFix = V7.a_2.a(super.getContext());
      }
   }

   protected Z7.f_2 createComponentManager() {
      return new Z7.f_2(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.fragmentComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Null is returned only when there is no host context and the flag is off; in all other
      // cases the component context is set up if needed and returned.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return Y7.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   protected void inject() {
      // Marked before injecting so the fields are injected at most once per instance.
      if (!this.injected) {
         this.injected = true;
         ((SpecificationItemFragmentComponent)this.generatedComponent()).injectSpecificationItemFragment((SpecificationItemFragment) e_2.a(this));
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The cloned inflater carries a context derived from this fragment, not the plain host
      // context.
      return inflater.cloneInContext(Z7.f_2.c(inflater, this));
   }
}
