/*
 * Holds the state of a region-selection screen: the loaded region list, a nearest-region lookup
 * for a map point, a search query, and events for region changes and for dismissing the screen.
 * Regions load when the observed lifecycle reaches ON_CREATE or when reload is called. Each load
 * is a LifecycleSingleTask that pairs the repository request with regionsState. Selecting a region
 * first saves it through LocalDataSource, composed with RxSchedulersKt.ioMainObservable. Only
 * after that save succeeds are its id and name written to PreferenceStorage and a region-changed
 * event fired. Every started request is registered with the base class through trackDisposable or
 * getDisposables.
 */
package ru.cynetro.vseinstrumenti.ui.regions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.yandex.mapkit.geometry.Point;

import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;
import app.mvvm.RxSchedulersKt;
import app.mvvm.SingleRequestSubscription;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.model.Region;
import ru.cynetro.vseinstrumenti.data.model.Regions;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.repo.RegionShopRepository;
import ru.cynetro.vseinstrumenti.extensions.LiveDataExtensionsKt;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

public final class RegionSelectViewModel extends BaseViewModel implements LifecycleObserver {
    private final LocalDataSource localDataSource;
    private final PreferenceStorage preferenceStorage;
    private final RegionShopRepository regionShopRepository;
    /**
     * Latest regions load; requestRegions replaces it each time it runs.
     */
    private LifecycleSingleTask regionsLoadTask;
    private final MutableLiveData<LoadState<Regions>> regionsState;
    private final MutableLiveData<Event<Region>> regionChangedEvents;
    private final MutableLiveData<Event<LoadState<Region>>> nearestRegionState;
    private final MutableLiveData<String> searchQuery;
    private io.reactivex.Single unusedGuard;
    private io.reactivex.disposables.Disposable regionDisposable;
    private final MutableLiveData<Event<Void>> dismissEvent;
    private final LiveData<Region> regionLiveData;
    /**
     * Kept so that the next detectNearestRegion call can dispose the lookup that is still running.
     */
    private SingleRequestSubscription nearestRegionSubscription;
    /**
     * Read from preferences once, at construction. applyRegion updates the preferences but not
     * this field, so it keeps the region that was set when the screen opened.
     */
    private String regionName;

    public RegionSelectViewModel(RegionShopRepository regionShopRepository, PreferenceStorage preferenceStorage, LocalDataSource localDataSource) {
        this.regionShopRepository = regionShopRepository;
        this.preferenceStorage = preferenceStorage;
        this.localDataSource = localDataSource;
        this.regionName = preferenceStorage.getRegionName();
        this.regionChangedEvents = new MutableLiveData<>();
        this.regionsState = new MutableLiveData<>();
        this.nearestRegionState = new MutableLiveData<>();
        // The search query starts as an empty string, set through setAndReturn, so observers have
        // a value before any input.
        this.searchQuery = LiveDataExtensionsKt.setAndReturn(new MutableLiveData<String>(), "");
        this.dismissEvent = new MutableLiveData<>();
        // Observed region comes from the database, which is where selectRegion writes.
        this.regionLiveData = localDataSource.getRegionLiveData();
    }

    /**
     * Pairs the repository's regions request with regionsState, so the task holds both the request
     * and its target LiveData. The task is then tracked by the base class.
     */
    private final void requestRegions() {
        this.regionsLoadTask = new LifecycleSingleTask(new kotlin.Pair(this.regionShopRepository.loadRegions(), this.regionsState));
        trackDisposable(this.regionsLoadTask);
    }

    /**
     * Writes id and name before firing the event, so a listener reading PreferenceStorage when the
     * event arrives sees the new region.
     */
    private final void applyRegion(Region region) {
        this.preferenceStorage.setRegionId(region.getId());
        this.preferenceStorage.setRegionName(region.getName());
        fireOneShotEvent(this.regionChangedEvents, region);
    }

    public final MutableLiveData<Event<Void>> getDismissEvent() {
        return this.dismissEvent;
    }

    public final MutableLiveData<String> getSearchQuery() {
        return this.searchQuery;
    }

    public final MutableLiveData<Event<LoadState<Region>>> getNearestRegionState() {
        return this.nearestRegionState;
    }

    /**
     * Disposes any earlier lookup first, so an answer for an old point cannot later overwrite the
     * newer result in nearestRegionState.
     */
    public final void detectNearestRegion(Point point) {
        SingleRequestSubscription singleRequestSubscription = this.nearestRegionSubscription;
        if (singleRequestSubscription != null) {
            singleRequestSubscription.dispose();
        }
        // Latitude and longitude of the point go to the repository; the results go to
        // nearestRegionState.
        SingleRequestSubscription singleRequestSubscription2 = new SingleRequestSubscription(new kotlin.Pair(this.regionShopRepository.loadNearestRegion(point.getLatitude(), point.getLongitude()), this.nearestRegionState), false);
        this.nearestRegionSubscription = singleRequestSubscription2;
        trackDisposable(singleRequestSubscription2);
    }

    /**
     * Returns null while no state exists or the state holds no success data; otherwise returns the
     * loaded Regions' other region.
     */
    public final Region getOtherRegion() {
        LoadState<Regions> loadState = this.regionsState.getValue();
        if (loadState != null) {
            Regions regions = loadState.getSuccessData();
            if (regions != null) {
                return regions.getOtherRegion();
            }
        }
        return null;
    }

    public final LiveData<Region> getRegionLiveData() {
        return this.regionLiveData;
    }

    public final String getRegionName() {
        return this.regionName;
    }

    public final MutableLiveData<LoadState<Regions>> getRegionsState() {
        return this.regionsState;
    }

    public final MutableLiveData<Event<Region>> getRegionChangedEvents() {
        return this.regionChangedEvents;
    }

    /**
     * Posts an event with null content; observers react to the event arriving, not to its payload.
     */
    public final void closeScreen() {
        this.dismissEvent.setValue(new Event<>(null));
    }

    public final void setSearchQuery(String query) {
        this.searchQuery.setValue(query);
    }

    public final void selectRegion(final Region region) {
        // Stores the region in the database, then applies it once saved
        io.reactivex.Single saveRegion = io.reactivex.Single.fromCallable(() -> {
            this.localDataSource.putRegion(region);
            return Unit.INSTANCE;
        }).compose(RxSchedulersKt.ioMainObservable());

        Function1 onRegionSaved = unit -> {
            applyRegion(region);
            return Unit.INSTANCE;
        };
        // applyRegion runs only when putRegion completes without throwing, so a failed save
        // changes no preferences and fires no event. The disposable is also stored in
        // regionDisposable.
        io.reactivex.disposables.Disposable disposable = saveRegion.doOnSuccess(value -> onRegionSaved.invoke(value)).subscribe();
        this.regionDisposable = disposable;
        if (disposable != null) {
            getDisposables().add(disposable);
        }
    }

    /**
     * Bound to ON_CREATE of the lifecycle this observer is added to, not to ON_START, so regions
     * load when that lifecycle is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onStart() {
        requestRegions();
    }

    /**
     * Starts a fresh regions load, replacing regionsLoadTask with a new tracked task.
     */
    public final void reload() {
        requestRegions();
    }
}
