/*
 * View model for the main-page actions list: loadActions binds the repository's action items to
 * actionsData, and the other methods push one-shot events for titles, redirects and advert
 * tracking into LiveData that the typed getters expose. Advert tracking is deduplicated by
 * campaign ID for the whole life of the view model. loadPromotion starts a recommendation-view
 * call whose result no getter exposes.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.actions;

import androidx.lifecycle.MutableLiveData;


import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.text.StringsKt;

import ru.cynetro.vseinstrumenti.data.model.Redirect;
import ru.cynetro.vseinstrumenti.data.model.TrackAdvertEvent;
import ru.cynetro.vseinstrumenti.data.repo.RecommendationRepository;
import ru.cynetro.vseinstrumenti.data.repo.MainPageRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.ScrollStateHolder;

import app.mvvm.LifecycleSingleTask;

public final class ActionsViewModel extends BaseViewModel {

    private final MainPageRepository repository;
    private final RecommendationRepository advertRepository;

    /**
     * These are raw MutableLiveData fields; each getter below supplies the element type, such as
     * LoadState<List<ActionsItem>> for actionsData.
     */
    private final MutableLiveData actionsData = new MutableLiveData();
    private final MutableLiveData titleData = new MutableLiveData();
    private final MutableLiveData redirectData = new MutableLiveData();
    private final MutableLiveData advertEventData = new MutableLiveData();

    private LifecycleSingleTask actionsDisposable;
    private LifecycleSingleTask promotionDisposable;

    private final ScrollStateHolder loadingTracker = new ScrollStateHolder(null);

    /**
     * Holds the campaign IDs already reported, in insertion order; nothing in this class removes
     * entries, so a repeated ID stays suppressed.
     */
    private Set trackedAdverts = new LinkedHashSet();


    public ActionsViewModel(MainPageRepository mainPageRepository, RecommendationRepository recommendationRepository
    ) {
        repository = mainPageRepository;
        advertRepository = recommendationRepository;
    }

    public final MutableLiveData<app.mvvm.LoadState<java.util.List<ru.cynetro.vseinstrumenti.data.model.ActionsItem>>> getActionsData() {
        return actionsData;
    }

    public final ScrollStateHolder getLoadingTracker() {
        return loadingTracker;
    }

    public final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<String>> getTitleData() {
        return titleData;
    }

    public final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<Redirect>> getRedirectData() {
        return redirectData;
    }

    public final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<TrackAdvertEvent>> getAdvertEventData() {
        return advertEventData;
    }

    public final void loadActions() {
        // The tracker is reset before each reload, so a new list starts from a cleared holder.
        loadingTracker.clear();
        LifecycleSingleTask disposable = new LifecycleSingleTask(new kotlin.Pair(repository.getActionItems(), actionsData));
        actionsDisposable = disposable;
        trackDisposable(disposable);
    }

    public final void trackAdvert(String campaignId, boolean to) {
        // Set.add returns false for an ID that is already present, so each non-blank campaign ID
        // posts only once: trackAdvert("a", true) fires, and a later trackAdvert("a", false)
        // returns silently.
        if (campaignId == null || StringsKt.isBlank(campaignId) || !trackedAdverts.add(campaignId)) {
            return;
        }
        fireOneShotEvent(advertEventData, new TrackAdvertEvent(campaignId, to));
    }

    public final void loadPromotion(String url) {
        // The result goes to a new MutableLiveData that nothing else references, so callers see no
        // outcome of the view call; the url is passed with a null second argument.
        LifecycleSingleTask disposable = new LifecycleSingleTask(new kotlin.Pair((io.reactivex.Single) advertRepository.trackViewRecommendation(url, null), new MutableLiveData()));
        promotionDisposable = disposable;
        trackDisposable(disposable);
    }


    public final void postTitle(String title) {
        fireOneShotEvent(titleData, title);
    }

    // Kotlin default-argument bridge: bit 0 of the mask posts a null title.
    public static void postTitle$default(ActionsViewModel viewModel, String title, int mask, Object marker) {
        viewModel.postTitle((mask & 1) != 0 ? null : title);
    }

    public final void postRedirect(Redirect redirect) {
        fireOneShotEvent(redirectData, redirect);
    }
}
