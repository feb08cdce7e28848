package ru.cynetro.vseinstrumenti.ui.treatments;

import androidx.lifecycle.C_2;

import kotlinx.coroutines.u0_2;

import ru.cynetro.vseinstrumenti.data.repo.TreatmentsRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;

/**
 * Paging work goes to pagingDelegate. This class only decides which holder each stream feeds.
 */
public final class TreatmentsViewModel extends BaseViewModel {

    private final TreatmentsRepository repository;
    private final PagingViewModelDelegate pagingDelegate;

    private final C_2 treatmentsData = new C_2();
    private final C_2 pagedTreatments = new C_2();
    private final C_2 pagingData = new C_2();

    public TreatmentsViewModel(TreatmentsRepository repository, PagingViewModelDelegate pagingDelegate) {
        this.repository = repository;
        this.pagingDelegate = pagingDelegate;
    }

    public final C_2 getTreatmentsData() {
        return treatmentsData;
    }

    public final C_2 getPagingData() {
        return pagingData;
    }

    public final void submitPagingData(androidx.paging.d_2 data) {
        // Submitted data lands in pagingData, which is separate from pagedTreatments, filled by
        // loadTreatments.
        collectPagingData(pagingData, data);
    }

    public final C_2 getPagedTreatments() {
        return pagedTreatments;
    }

    public final void loadTreatments() {
        // The flow is passed as a method reference, so the repository is asked for it only when
        // the delegate invokes the action.
        launchPaging(pagedTreatments, this::getTreatmentsFlow);
    }

    private kotlinx.coroutines.flow.c_2 getTreatmentsFlow() {
        return repository.getPagedTreatments();
    }

    public final void clearTreatmentsData() {
        // default-argument mask 2: the value argument takes its default
        BaseViewModel.updateValue(this, treatmentsData, null, 2, null);
    }

    public u0_2 launchPaging(C_2 liveData, v9.a_2 action) {
        // Pure forward; the returned coroutine job comes from the delegate.
        return pagingDelegate.launchPaging(liveData, action);
    }

    public void collectPagingData(C_2 liveData, androidx.paging.d_2 doAction) {
        // Pure forward to pagingDelegate for the given holder.
        pagingDelegate.collectPagingData(liveData, doAction);
    }

}
