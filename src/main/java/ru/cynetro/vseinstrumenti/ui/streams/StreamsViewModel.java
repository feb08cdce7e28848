package ru.cynetro.vseinstrumenti.ui.streams;

import androidx.lifecycle.C_2;

import kotlinx.coroutines.u0_2;

import ru.cynetro.vseinstrumenti.data.repo.StreamsRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;

/**
 * pagesLiveData is fed by loadStreams. pagingDataLiveData is fed by submitPagingData.
 */
public final class StreamsViewModel extends BaseViewModel {
   private final StreamsRepository repository;
   private final PagingViewModelDelegate pagingDelegate;
   private final C_2 pagesLiveData;
   private final C_2 pagingDataLiveData;

   public StreamsViewModel(StreamsRepository repository, PagingViewModelDelegate pagingDelegate) {
      this.repository = repository;
      this.pagingDelegate = pagingDelegate;
      this.pagesLiveData = new C_2();
      this.pagingDataLiveData = new C_2();
   }

   private static final kotlinx.coroutines.flow.c_2 streamsFlow(StreamsViewModel viewModel) {
      return viewModel.repository.pagedStreams();
   }

   /**
    * Load-state publishing is handled entirely by the delegate.
    */
   public void collectPagingData(C_2 liveData, androidx.paging.d_2 pagingData) {
      this.pagingDelegate.publishLoadState(liveData, pagingData);
   }

   public final void submitPagingData(androidx.paging.d_2 pagingData) {
      this.collectPagingData(this.pagingDataLiveData, pagingData);
   }

   public final C_2 getPagingDataLiveData() {
      return this.pagingDataLiveData;
   }

   public final C_2 getPagesLiveData() {
      return this.pagesLiveData;
   }

   /**
    * Each call starts another paging launch from a fresh repository flow, delivered into
    * pagesLiveData.
    */
   public final void loadStreams() {
      StreamsViewModel viewModel = this;
      this.launchPaging(this.pagesLiveData, () -> streamsFlow(viewModel));
   }

   public u0_2 launchPaging(C_2 liveData, v9.a_2 pagingDataFactory) {
      return this.pagingDelegate.launchPagingData(liveData, pagingDataFactory);
   }
}
