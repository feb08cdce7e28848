/*
 * Holds state for the documents screen. search wraps the repository's document request together
 * with statusLiveData in a LifecycleSingleTask and registers it through trackDisposable. reload
 * posts an empty one-shot event on resultsLiveData.
 */
package ru.cynetro.vseinstrumenti.ui.product.documents;

import androidx.lifecycle.MutableLiveData;

import kotlin.TuplesKt;

import app.mvvm.LifecycleSingleTask;

import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

public final class DocumentsViewModel extends BaseViewModel {
    /**
     * Each call to search overwrites this field with the new task, and the earlier task is not
     * cancelled here.
     */
    private LifecycleSingleTask searchSubscription;
    private final MutableLiveData<Event<Object>> resultsLiveData;
    /**
     * Passed into every search task, so all searches report their status to this one LiveData.
     */
    private final MutableLiveData statusLiveData;
    private final CatalogRepository catalogRepository;

    public DocumentsViewModel(CatalogRepository catalogRepository) {
        this.catalogRepository = catalogRepository;
        resultsLiveData = new MutableLiveData<>();
        statusLiveData = new MutableLiveData();
    }

    public final MutableLiveData<Event<Object>> getResultsLiveData() {
        return resultsLiveData;
    }

    public final MutableLiveData getStatusLiveData() {
        return statusLiveData;
    }

    public final void search(String string) {
        searchSubscription = new LifecycleSingleTask(new kotlin.Pair(catalogRepository.getDocuments(string), statusLiveData));
        trackDisposable(searchSubscription);
    }

    public final void reload() {
        // An empty one-shot event: the fragment reacts by navigating up.
        fireOneShotEvent(resultsLiveData, null);
    }

}
