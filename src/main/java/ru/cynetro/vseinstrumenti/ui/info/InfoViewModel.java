/*
 * Holds the information screen's state in two observable values. One is the list of menu items
 * loaded from the repository, published as LoadState values. The other is a stream of click
 * events, one per tapped item. The screen calls loadInformation to fill the first and onItemClick
 * to feed the second.
 */
package ru.cynetro.vseinstrumenti.ui.info;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.model.InformationItem;
import ru.cynetro.vseinstrumenti.data.repo.InformationRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

import app.mvvm.LoadState;

import app.mvvm.LifecycleSingleTask;

import kotlin.TuplesKt;

public final class InfoViewModel extends BaseViewModel {
   private final InformationRepository repository;
   private final MutableLiveData<Event<InformationItem>> itemClicks;
   private final MutableLiveData<LoadState<List<InformationItem>>> informationItems;
   private LifecycleSingleTask informationDisposable;

   public InfoViewModel(InformationRepository repository) {
      this.repository = repository;
      this.itemClicks = new MutableLiveData<>();
      this.informationItems = new MutableLiveData<>();
   }

   public final MutableLiveData<Event<InformationItem>> getItemClicks() {
      return this.itemClicks;
   }

   public final MutableLiveData<LoadState<List<InformationItem>>> getInformationItems() {
      return this.informationItems;
   }

   public final void loadInformation() {
      // Pairs the repository's fetchMenu result with informationItems in a LifecycleSingleTask,
      // keeps the task in informationDisposable and registers it with trackDisposable. Each call
      // creates a new task.
      this.trackDisposable(this.informationDisposable = new LifecycleSingleTask(new kotlin.Pair(this.repository.fetchMenu(), this.informationItems)));
   }

   public final void onItemClick(InformationItem item) {
      // Delivers the tapped item through the base class's one-shot event helper on itemClicks,
      // wrapped in the Event type the field holds.
      this.fireOneShotEvent(this.itemClicks, item);
   }
}
