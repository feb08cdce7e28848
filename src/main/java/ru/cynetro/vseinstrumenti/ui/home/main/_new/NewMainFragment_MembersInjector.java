/*
 * Field injection for NewMainFragment: each of the three statics writes one dependency (view model
 * factory, memory storage, trace factory) straight into the fragment field of the same name. The
 * fields are set after construction, and the calls do not depend on each other.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new;

import performance.TraceFactory;

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class NewMainFragment_MembersInjector implements dagger.MembersInjector<NewMainFragment> {
   public static void injectViewModelFactory(NewMainFragment instance, ViewModelFactory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }

   public static void injectMemoryStorage(NewMainFragment instance, MemoryStorage memoryStorage) {
      instance.memoryStorage = memoryStorage;
   }

   public static void injectPerformanceManager(NewMainFragment instance, TraceFactory performanceManager) {
      instance.performanceManager = performanceManager;
   }
}
