/*
 * Base class that hooks a fragment into Hilt dependency injection. On attach it wraps the host
 * context in a component-aware wrapper, then injects the fragment through
 * StreamsFragmentComponent, at most once. generatedComponent and componentManager share one lazily
 * created component manager. The same wrapper is returned from getContext and used for layout
 * inflation, and view model creation goes through Hilt's fragment factory wrapped around the
 * default one.
 */
package ru.cynetro.vseinstrumenti.ui.streams;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_StreamsFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
   /**
    * Component-aware wrapper around the host context; it is created once and never reset in this
    * class.
    */
   private ContextWrapper componentContext;
   /**
    * Volatile, so the double-checked creation in getComponentManager gives other threads a fully
    * built manager.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean disableGetContextFix;
   /**
    * Guards inject so the fragment is injected at most once, even though both onAttach overloads
    * call it.
    */
   private boolean injected = false;

   public GeneratedComponentManager componentManager() {
      return this.getComponentManager();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   public final FragmentComponentManager getComponentManager() {
      // Double-checked locking: the unlocked check skips the lock once a manager exists, and the
      // locked check stops two threads from both creating one.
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
      ContextWrapper contextWrapper = this.componentContext;
      boolean sameContext;
      // A wrapper made on an earlier attach must belong to this same activity; a different
      // activity means the fragment was retained across hosts, and checkState throws.
      if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   private void initializeComponentContext() {
      // The null check makes this run only once, so the wrapper and the fix flag both come from
      // the first base context.
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // With no base context and the fix enabled, this returns null, as a detached fragment would,
      // instead of the kept wrapper.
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
         // The flag is set before injecting, so a call made during injection does not inject a
         // second time.
         this.injected = true;
         ((StreamsFragmentComponent) this.generatedComponent()).injectFragment((StreamsFragment) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Clones the inflater with a wrapper context so views inflated for this fragment can reach
      // its component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
