/*
 * Drives the treatments list by handing paging work to PagingViewModelDelegate. loadTreatments
 * starts a paging job that publishes PagingData into pagedTreatments, and submitPagingData
 * forwards adapter load states into pagingData. clearTreatmentsData pushes a null one-shot event
 * into treatmentsData. The repository only supplies the paged flow.
 */
package ru.cynetro.vseinstrumenti.ui.treatments;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.Job;

import ru.cynetro.vseinstrumenti.data.model.Treatment;
import ru.cynetro.vseinstrumenti.data.repo.TreatmentsRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;

public final class TreatmentsViewModel extends BaseViewModel {

    private final TreatmentsRepository repository;
    private final PagingViewModelDelegate pagingDelegate;

    private final MutableLiveData treatmentsData = new MutableLiveData();
    private final MutableLiveData<androidx.paging.PagingData<Treatment>> pagedTreatments = new MutableLiveData<>();
    private final MutableLiveData pagingData = new MutableLiveData();

    public TreatmentsViewModel(TreatmentsRepository repository, PagingViewModelDelegate pagingDelegate) {
        this.repository = repository;
        this.pagingDelegate = pagingDelegate;
    }

    public final MutableLiveData getTreatmentsData() {
        return treatmentsData;
    }

    public final MutableLiveData getPagingData() {
        return pagingData;
    }

    public final void submitPagingData(androidx.paging.CombinedLoadStates data) {
        collectPagingData(pagingData, data);
    }

    public final MutableLiveData<androidx.paging.PagingData<Treatment>> getPagedTreatments() {
        return pagedTreatments;
    }

    public final void loadTreatments() {
        // The method reference is not invoked here; the repository flow is requested only when the
        // delegate calls the Function0, and the returned Job is dropped.
        launchPaging(pagedTreatments, this::getTreatmentsFlow);
    }

    private kotlinx.coroutines.flow.Flow getTreatmentsFlow() {
        return repository.getPagedTreatments();
    }

    public final void clearTreatmentsData() {
        // default-argument mask 2: the value argument takes its default
        this.fireOneShotEvent(treatmentsData, null);
    }

    public Job launchPaging(MutableLiveData liveData, kotlin.jvm.functions.Function0 action) {
        return pagingDelegate.launchPagingData(liveData, action);
    }

    /**
     * Load states are published into their own LiveData, kept apart from pagedTreatments, so list
     * content and loading state are observed separately.
     */
    public void collectPagingData(MutableLiveData liveData, androidx.paging.CombinedLoadStates doAction) {
        pagingDelegate.publishLoadState(liveData, doAction);
    }

}
