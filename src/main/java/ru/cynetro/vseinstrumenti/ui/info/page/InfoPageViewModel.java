/*
 * Holds the load state of one information page in a LiveData. loadPage records the slug, wraps the
 * repository fetch together with that LiveData in a LifecycleSingleTask and registers it through
 * trackDisposable; reload repeats the last request.
 */
package ru.cynetro.vseinstrumenti.ui.info.page;

import androidx.lifecycle.MutableLiveData;

import kotlin.TuplesKt;

import ru.cynetro.vseinstrumenti.data.repo.InformationRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;
import ru.cynetro.vseinstrumenti.data.model.InformationPage;

public final class InfoPageViewModel extends BaseViewModel {

    private final MutableLiveData<LoadState<InformationPage>> pageLiveData;

    private final InformationRepository repository;

    /**
     * Null until the first loadPage; reload reads it to decide whether there is anything to
     * repeat.
     */
    private String pageSlug;

    private LifecycleSingleTask pageResult;

    public InfoPageViewModel(InformationRepository informationRepository) {

        super();
        this.repository = informationRepository;
        this.pageLiveData = new MutableLiveData<>();
    }
    
    public final MutableLiveData<LoadState<InformationPage>> getPageLiveData() {
        return this.pageLiveData;
    }

    public final void loadPage(String pageSlug) {

        this.pageSlug = pageSlug;
        pageResult = new LifecycleSingleTask(new kotlin.Pair(repository.fetchPage(pageSlug), this.pageLiveData));
        // Every call tracks a new LifecycleSingleTask, but pageResult holds only the latest.
        trackDisposable(this.pageResult);
    }

    public final void reload() {

        // Reloading before any loadPage does nothing, since no slug has been stored.
        String pageSlug = this.pageSlug;
        if(pageSlug != null) {
            loadPage(pageSlug);
        }
    }
}
