/*
 * Sends favorite-manufacturer requests through FavoritesRepository and publishes each result as a
 * LoadState on its own LiveData, wrapped in Event for most streams. Each request is paired with
 * its target LiveData in a SingleRequestSubscription and registered with trackDisposable. The
 * latest subscription of each kind is also kept in a field. Adding, removing and clearing
 * favorites also record the change in the pending collections of MemoryStorage. The filter
 * LiveData carries the fragment's ViewState.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites.makes;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleObserver;

import kotlin.Pair;

import app.mvvm.SingleRequestSubscription;

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.model.FavoriteMakeResponse;
import ru.cynetro.vseinstrumenti.data.model.FavoriteMakesResponse;
import app.mvvm.LoadState;
import ru.cynetro.vseinstrumenti.data.remote.request.GetFavoriteMakesRequest;
import ru.cynetro.vseinstrumenti.data.repo.FavoritesRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

public final class FavoriteMakesViewModel extends BaseViewModel implements LifecycleObserver {
  private final FavoritesRepository repository;

  private SingleRequestSubscription makeDisposable;

  private SingleRequestSubscription allMakesDisposable;

  /**
   * Shared by searchMakes and removeMakesMatching, so it holds whichever removal started last.
   */
  private SingleRequestSubscription searchDisposable;

  /**
   * Shared by loadPage and loadFirstPage, so it holds whichever page request started last.
   */
  private SingleRequestSubscription pageDisposable;

  private final MemoryStorage memoryStorage;

  private final MutableLiveData<Event<LoadState<FavoriteMakeResponse>>> makeResult;

  private final MutableLiveData<Event<LoadState<FavoriteMakesResponse>>> allMakes;

  private final MutableLiveData<Event<LoadState<FavoriteMakesResponse>>> makesPage;

  private final MutableLiveData<LoadState<FavoriteMakesResponse>> makeDetails;

  private final MutableLiveData<Event<LoadState<FavoriteMakesResponse>>> firstPageMakes;

  private final MutableLiveData<Event<LoadState<FavoriteMakesResponse>>> searchResults;

  private final MutableLiveData<Event<String>> deleteResult;

  private final MutableLiveData<Event<Object>> clearResult;

  private MutableLiveData<FavoriteMakesFragment.ViewState> filter;

  public FavoriteMakesViewModel(FavoritesRepository repository, MemoryStorage memoryStorage) {
    this.repository = repository;
    this.memoryStorage = memoryStorage;
    makesPage = new MutableLiveData<>();
    firstPageMakes = new MutableLiveData<>();
    allMakes = new MutableLiveData<>();
    makeDetails = new MutableLiveData<>();
    makeResult = new MutableLiveData<>();
    searchResults = new MutableLiveData<>();
    deleteResult = new MutableLiveData<>();
    clearResult = new MutableLiveData<>();
    filter = new MutableLiveData<>();
  }

  public void loadMake(final String makeId) {
    // Adds the manufacturer to favorites. On success, makeId is stored with the response's id as a
    // pending collection in MemoryStorage; for example, a call with id "42" answered with id 7
    // records 42 with 7. The LoadState then goes to makeResult.
    trackDisposable(makeDisposable = new SingleRequestSubscription(new Pair(repository.addManufacturerToFavorites(makeId).doOnSuccess((resp) -> {
      memoryStorage.putPendingCollection(makeId, ((FavoriteMakeResponse) resp).getId());
    }), makeResult), false));
  }

  /**
   * Cancels the add, clear and single-removal subscriptions that exist. Each field stays null
   * until its request first runs, hence the null checks.
   */
  public void disposeAll() {
    if(allMakesDisposable != null) {
      allMakesDisposable.dispose();
    }

    if(makeDisposable != null) {
      makeDisposable.dispose();
    }

    if(searchDisposable != null) {
      searchDisposable.dispose();
    }
  }

  public MutableLiveData<Event<LoadState<FavoriteMakeResponse>>> getMakeResult() {
    return makeResult;
  }

  public MutableLiveData<Event<LoadState<FavoriteMakesResponse>>> getAllMakes() {
    return allMakes;
  }

  public MutableLiveData<Event<LoadState<FavoriteMakesResponse>>> getMakesPage() {
    return makesPage;
  }

  public void loadPage(int page) {
    // Asks for 20 makes at the given page index and publishes them on makesPage, apart from the
    // first-page stream.
    GetFavoriteMakesRequest request = new GetFavoriteMakesRequest(20, page);
    trackDisposable(pageDisposable = new SingleRequestSubscription(new Pair(repository.getFavoriteMakes(request), makesPage), false));
  }

  public MutableLiveData<Event<Object>> getClearResult() {
    return clearResult;
  }

  public MutableLiveData<LoadState<FavoriteMakesResponse>> getMakeDetails() {
    return makeDetails;
  }

  public MutableLiveData<Event<LoadState<FavoriteMakesResponse>>> getFirstPageMakes() {
    return firstPageMakes;
  }

  public void loadFirstPage() {
    // Page 0 is published on firstPageMakes rather than makesPage, so the first page has its own
    // observers.
    GetFavoriteMakesRequest request = new GetFavoriteMakesRequest(20, 0);
    trackDisposable(pageDisposable = new SingleRequestSubscription(new Pair(repository.getFavoriteMakes(request), firstPageMakes), false));
  }

  public MutableLiveData<FavoriteMakesFragment.ViewState> getFilter() {
    return filter;
  }

  public MutableLiveData<Event<String>> getDeleteResult() {
    return deleteResult;
  }

  public MutableLiveData<Event<LoadState<FavoriteMakesResponse>>> getSearchResults() {
    return searchResults;
  }

  public void searchMakes(String make, String makeID) {
    // Removes the manufacturer with makeID from favorites. On success it marks make in
    // MemoryStorage and posts make on deleteResult; postValue may be called off the main thread.
    trackDisposable(searchDisposable = new SingleRequestSubscription(new Pair(repository.removeManufacturerFromFavorites(makeID).doOnSuccess((resp) -> {
      memoryStorage.markPendingCollection(make);
      deleteResult.postValue(new Event<>(make));
    }), searchResults), false));
  }

  public void loadAllMakes() {
    // Removes every manufacturer from favorites. On success it clears all pending collections and
    // posts an event with null content on clearResult, a signal with no payload.
    trackDisposable(allMakesDisposable = new SingleRequestSubscription(new Pair(repository.removeAllManufacturersFromFavorites().doOnSuccess((resp) -> {
      memoryStorage.clearPendingCollections();
      clearResult.postValue(new Event<>(null));
    }), allMakes), false));
  }

  public void removeMakesMatching(String make, String makeID) {
    // The same removal as searchMakes, but without the deleteResult event; its LoadState still
    // goes to searchResults.
    trackDisposable(searchDisposable = new SingleRequestSubscription(new Pair(repository.removeManufacturerFromFavorites(makeID).doOnSuccess((resp) -> {
      memoryStorage.markPendingCollection(make);
    }), searchResults), false));
  }

  public void setFilter(FavoriteMakesFragment.ViewState filter) {
    // setValue must run on the main thread, unlike the postValue calls in the request callbacks.
    this.filter.setValue(filter);
  }
}
