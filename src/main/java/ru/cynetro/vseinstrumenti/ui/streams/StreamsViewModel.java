/*
 * View model for a paged list of streams. loadStreams gives the paging delegate a factory that
 * asks the repository for the paged flow, and the delegate publishes the pages into pagesLiveData.
 * Load states passed to submitPagingData go through the delegate into pagingDataLiveData. The
 * repository is read only inside that factory, so the delegate decides when the flow is requested.
 */
package ru.cynetro.vseinstrumenti.ui.streams;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.Job;

import ru.cynetro.vseinstrumenti.data.repo.StreamsRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;

public final class StreamsViewModel extends BaseViewModel {
   private final StreamsRepository repository;
   private final PagingViewModelDelegate pagingDelegate;
   /**
    * Paging data of streams, filled through launchPaging by loadStreams.
    */
   private final MutableLiveData pagesLiveData;
   /**
    * Load states from submitPagingData; its getter types them as LoadState.
    */
   private final MutableLiveData pagingDataLiveData;

   public StreamsViewModel(StreamsRepository repository, PagingViewModelDelegate pagingDelegate) {
      this.repository = repository;
      this.pagingDelegate = pagingDelegate;
      this.pagesLiveData = new MutableLiveData();
      this.pagingDataLiveData = new MutableLiveData();
   }

   /**
    * Static helper that the lambda in loadStreams uses to fetch the flow from a given instance.
    */
   private static final kotlinx.coroutines.flow.Flow streamsFlow(StreamsViewModel viewModel) {
      return viewModel.repository.pagedStreams();
   }

   public void collectPagingData(MutableLiveData liveData, androidx.paging.CombinedLoadStates pagingData) {
      this.pagingDelegate.publishLoadState(liveData, pagingData);
   }

   public final void submitPagingData(androidx.paging.CombinedLoadStates pagingData) {
      this.collectPagingData(this.pagingDataLiveData, pagingData);
   }

   public final MutableLiveData<app.mvvm.LoadState<Object>> getPagingDataLiveData() {
      return this.pagingDataLiveData;
   }

   public final MutableLiveData<androidx.paging.PagingData<ru.cynetro.vseinstrumenti.data.model.Stream>> getPagesLiveData() {
      return this.pagesLiveData;
   }

   public final void loadStreams() {
      StreamsViewModel viewModel = this;
      // The factory is passed unevaluated, so pagedStreams runs only when the delegate invokes it.
      this.launchPaging(this.pagesLiveData, () -> streamsFlow(viewModel));
   }

   /**
    * Returns the delegate's coroutine Job, which a caller can cancel or wait on.
    */
   public Job launchPaging(MutableLiveData liveData, kotlin.jvm.functions.Function0 pagingDataFactory) {
      return this.pagingDelegate.launchPagingData(liveData, pagingDataFactory);
   }
}
