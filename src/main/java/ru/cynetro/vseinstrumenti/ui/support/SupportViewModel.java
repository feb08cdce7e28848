/*
 * Holds the support screen's state. One LiveData carries the loaded support data, and six others
 * carry user selections, each wrapped in Event and pushed through fireOneShotEvent. Because the
 * class is a lifecycle observer, a load starts on ON_CREATE of whatever lifecycle registers it.
 * That load, like any explicit loadForms call, pairs the repository request with
 * loadResultLiveData in a LifecycleSingleTask and registers it with trackDisposable.
 */
package ru.cynetro.vseinstrumenti.ui.support;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Pair;

import ru.cynetro.vseinstrumenti.data.model.AppealForm;
import ru.cynetro.vseinstrumenti.data.model.Document;
import ru.cynetro.vseinstrumenti.data.model.Page;
import ru.cynetro.vseinstrumenti.data.model.PredefinedAppealForm;
import ru.cynetro.vseinstrumenti.data.repo.SupportRepository;
import ru.cynetro.vseinstrumenti.data.model.SupportData;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

import app.mvvm.LoadState;

import app.mvvm.LifecycleSingleTask;

public final class SupportViewModel extends BaseViewModel implements LifecycleObserver {

    private final SupportRepository supportRepository;

    private final MutableLiveData<Event<AppealForm>> appealFormLiveData;

    private final MutableLiveData<Event<Document>> documentLiveData;

    private final MutableLiveData<Event<Page>> pageLiveData;

    private final MutableLiveData<Event<String>> textLiveData;

    private final MutableLiveData<Event<String>> commentLiveData;

    private final MutableLiveData<Event<PredefinedAppealForm>> predefinedAppealFormLiveData;

    private final MutableLiveData<LoadState<SupportData>> loadResultLiveData;

    /**
     * Holds only the task from the most recent loadForms call. Earlier tasks are replaced here but
     * remain registered through trackDisposable.
     */
    private LifecycleSingleTask loadDisposable;

    public SupportViewModel(SupportRepository supportRepository) {
        this.supportRepository = supportRepository;
        this.loadResultLiveData = new MutableLiveData<>();
        this.appealFormLiveData = new MutableLiveData<>();
        this.documentLiveData = new MutableLiveData<>();
        this.pageLiveData = new MutableLiveData<>();
        this.textLiveData = new MutableLiveData<>();
        this.commentLiveData = new MutableLiveData<>();
        this.predefinedAppealFormLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<Event<AppealForm>> getAppealFormLiveData() {
        return this.appealFormLiveData;
    }

    public final MutableLiveData<Event<Document>> getDocumentLiveData() {
        return this.documentLiveData;
    }

    public final MutableLiveData<Event<String>> getTextLiveData() {
        return this.textLiveData;
    }

    public final MutableLiveData<Event<Page>> getPageLiveData() {
        return this.pageLiveData;
    }

    public final MutableLiveData<Event<String>> getCommentLiveData() {
        return this.commentLiveData;
    }

    public final MutableLiveData<Event<PredefinedAppealForm>> getPredefinedAppealFormLiveData() {
        return this.predefinedAppealFormLiveData;
    }

    public final MutableLiveData<LoadState<SupportData>> getLoadResultLiveData() {
        return this.loadResultLiveData;
    }

    public final void loadForms() {
        // Each call creates a new task, so calling this method and also receiving ON_CREATE starts
        // two separate loads.
        loadDisposable = new LifecycleSingleTask(new Pair(supportRepository.loadSupportData(), loadResultLiveData));
        trackDisposable(loadDisposable);
    }

    public final void setAppealForm(AppealForm form) {
        // Every setter in this group follows the same pattern: it hands its value to
        // fireOneShotEvent along with the LiveData matching its type. Observers read the values
        // through the getters above.
        fireOneShotEvent(appealFormLiveData, form);
    }

    public final void setDocument(Document document) {
        fireOneShotEvent(documentLiveData, document);
    }

    public final void setText(String text) {
        fireOneShotEvent(textLiveData, text);
    }

    public final void setPage(Page page) {
        fireOneShotEvent(pageLiveData, page);
    }

    public final void setComment(String comment) {
        fireOneShotEvent(commentLiveData, comment);
    }

    public final void setPredefinedAppealForm(PredefinedAppealForm form) {
        fireOneShotEvent(predefinedAppealFormLiveData, form);
    }

    /**
     * Runs each time an observed lifecycle reaches ON_CREATE. A new load therefore starts per
     * registration, and nothing happens if the ViewModel is never added as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        loadForms();
    }
}
