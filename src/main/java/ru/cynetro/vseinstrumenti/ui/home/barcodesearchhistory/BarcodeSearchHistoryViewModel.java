/*
 * Loads the products behind the stored barcode search history and publishes them as a LoadState in
 * historyLiveData. loadHistory reads the stored items from PreferenceStorage, and for a non-empty
 * list asks CatalogRepository for their products by id. That request runs through a
 * LifecycleSingleTask bound to the same LiveData. The class also keeps a Parcelable list state
 * that the caller can save and restore.
 */
package ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory;

import io.reactivex.Single;

import android.os.Parcelable;

import androidx.lifecycle.MutableLiveData;

import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.cynetro.vseinstrumenti.data.model.LocalBarcodeSearchHistoryItem;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;

public final class BarcodeSearchHistoryViewModel extends BaseViewModel {

	private final CatalogRepository catalogRepository;

	private final PreferenceStorage preferenceStorage;

	private final MutableLiveData historyLiveData;

	/**
	 * Holds the latest load task; each loadHistory call that has items replaces it and passes the
	 * new task to trackDisposable.
	 */
	private LifecycleSingleTask subscription;

	/**
	 * Only stored here for the caller to set and read back, for example a list scroll state;
	 * nothing else in this class uses it.
	 */
	private Parcelable listState;

	public BarcodeSearchHistoryViewModel(final CatalogRepository catalogRepository, final PreferenceStorage preferenceStorage) {
		this.catalogRepository = catalogRepository;
		this.preferenceStorage = preferenceStorage;
		this.historyLiveData = new MutableLiveData();
	}

	public final MutableLiveData<LoadState<java.util.List<ru.cynetro.vseinstrumenti.data.model.Product>>> getHistory() {
		return historyLiveData;
	}

	public final void loadHistory() {
		List localBarcodeSearchHistory = preferenceStorage.getLocalBarcodeSearchHistory();
		Single productsSingle = null;

		// An empty history is published at once; otherwise the stored products are loaded by id.
		if (localBarcodeSearchHistory == null || localBarcodeSearchHistory.isEmpty()) {
			historyLiveData.setValue(LoadState.Factory.success(CollectionsKt.emptyList()));
		} else {
			Iterable<LocalBarcodeSearchHistoryItem> items = (Iterable<LocalBarcodeSearchHistoryItem>) localBarcodeSearchHistory;
			// Capacity comes from collectionSizeOrDefault: a stored list of 3 items gives capacity
			// 3, and 10 is used only if the iterable is not a collection.
			ArrayList productIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
			for (LocalBarcodeSearchHistoryItem item : items) {
				// Ids keep the stored order, so items A, B, C become the request [idA, idB, idC].
				productIds.add(item.getProductId());
			}
			productsSingle = catalogRepository.getProductsInfo(productIds);
		}

		// Null only on the empty path, where a success with an empty list has already been
		// published, so no task is started there.
		if (productsSingle != null)
			trackDisposable(
					subscription = new LifecycleSingleTask(new kotlin.Pair(productsSingle, historyLiveData)));
	}

	public final Parcelable getListState() {
		return listState;
	}

	public final void setListState(Parcelable parcelable) {
		this.listState = parcelable;
	}
}
