/*
 * Holds the shops map screen's state: it picks the map center from the region read at
 * construction, loads shops for a product or the cart into shopsState, loads the region's stores
 * into storesState, and fires reload and clear signals for the screen to observe. loadShops stores
 * its arguments so that reloadShops can repeat the last request.
 */
package ru.cynetro.vseinstrumenti.ui.shops.map;

import androidx.lifecycle.MutableLiveData;

import com.yandex.mapkit.geometry.Point;

import kotlin.TuplesKt;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.model.Geo;
import ru.cynetro.vseinstrumenti.data.model.Region;
import ru.cynetro.vseinstrumenti.data.repo.CartRepository;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;
import ru.cynetro.vseinstrumenti.data.repo.RegionShopRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryFrom;

import app.mvvm.LifecycleSingleTask;

public final class ShopsMapViewModel extends BaseViewModel {
    private final LocalDataSource appDataStore;
    private final CartRepository cartRepository;
    private final CatalogRepository catalogRepository;
    /**
     * Null until loadShops sets it; reloadShops passes whatever value is stored here.
     */
    private String cityId;
    /**
     * Snapshot taken at construction, so later region changes are not seen here, and it may be
     * null.
     */
    private final Region region;
    private LifecycleSingleTask regionsSource;
    private final RegionShopRepository settingsRepository;
    private LifecycleSingleTask shopsSource;
    private final MutableLiveData storesState;
    /**
     * Receives the results of loadShops requests, while storesState receives the results of
     * loadRegionStores.
     */
    private final MutableLiveData shopsState = new MutableLiveData();
    private final MutableLiveData storesReloadSignal = new MutableLiveData();
    private final MutableLiveData storesClearSignal = new MutableLiveData();
    /**
     * Field defaults used when reloadShops runs before any loadShops call.
     */
    private String productId = "";
    private SelfDeliveryFrom selfDeliveryFrom = SelfDeliveryFrom.PRODUCT_INFO;

    public ShopsMapViewModel(LocalDataSource localDataSource, RegionShopRepository regionShopRepository, CatalogRepository catalogRepository, CartRepository cartRepository) {
        this.appDataStore = localDataSource;
        this.settingsRepository = regionShopRepository;
        this.catalogRepository = catalogRepository;
        this.cartRepository = cartRepository;
        // getValue reads only the current value, so region stays null if the LiveData holds no
        // value yet.
        this.region = (Region) localDataSource.getRegionLiveData().getValue();
        this.storesState = new MutableLiveData();
    }

    public final void refreshShops() {
        // Carries no payload; observers of getStoresReloadSignal react to the event alone.
        fireOneShotEvent(this.storesReloadSignal, null);
    }

    public final Point getRegionPoint() {
        Region region = this.region;
        Geo geo;
        if (region != null) {
            geo = region.getGeo();
        } else {
            geo = null;
        }
        // A null region also reaches here with geo null, so it gets the same fallback as a region
        // without coordinates.
        if (geo != null) {
            return new Point(geo.getLatitude(), geo.getLongitude());
        }
        // Default map center when the region has no coordinates
        return new Point(55.751574d, 37.573856d);
    }

    public final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<Void>> getStoresReloadSignal() {
        return this.storesReloadSignal;
    }

    public final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<Void>> getStoresClearSignal() {
        return this.storesClearSignal;
    }

    public final MutableLiveData getShopsState() {
        return this.shopsState;
    }

    public final void loadShops(String productId, SelfDeliveryFrom selfDeliveryFrom, String cityId) {
        this.productId = productId;
        this.cityId = cityId;
        this.selfDeliveryFrom = selfDeliveryFrom;
        io.reactivex.Single shopsRequest;
        // Switching on a null selfDeliveryFrom throws NullPointerException after the three fields
        // above were already overwritten.
        switch (selfDeliveryFrom) {
            // Both purchase sources ask for self-delivery info filtered by onlyDeliverySelf; quick
            // checkout and sale use fastOrder, and product info passes no filter.
            case PRODUCT_PURCHASE_SALE:
            case PRODUCT_PURCHASE:
                shopsRequest = this.catalogRepository.getSelfDeliveryInfo(productId, cityId, "onlyDeliverySelf");
                break;
            case PRODUCT_QUICK_CHECKOUT:
            case PRODUCT_SALE:
                shopsRequest = this.catalogRepository.getSelfDeliveryInfo(productId, cityId, "fastOrder");
                break;
            case PRODUCT_INFO:
                shopsRequest = this.catalogRepository.getSelfDeliveryInfo(productId, cityId, null);
                break;
            default:
                // Any other source loads the cart's pickup points and ignores productId and
                // cityId.
                shopsRequest = this.cartRepository.loadPickupPoints();
                break;
        }
        // Each call builds a new task pairing the request with shopsState and replaces the
        // previous shopsSource.
        this.shopsSource = new LifecycleSingleTask(new kotlin.Pair(shopsRequest, this.shopsState));
        trackDisposable(this.shopsSource);
    }

    public final MutableLiveData<app.mvvm.LoadState<java.util.List<ru.cynetro.vseinstrumenti.data.model.Shop>>> getStoresState() {
        return this.storesState;
    }

    public final void loadRegionStores() {
        // Loads shops from the settings repository into storesState, independent of productId and
        // cityId.
        LifecycleSingleTask regionsTask = new LifecycleSingleTask(new kotlin.Pair(this.settingsRepository.loadShops(), this.storesState));
        this.regionsSource = regionsTask;
        trackDisposable(regionsTask);
    }

    public final void clearStores() {
        fireOneShotEvent(this.storesClearSignal, null);
    }

    public final void reloadShops() {
        // Repeats the last loadShops request with the stored arguments, or with the field defaults
        // if no request was made yet.
        loadShops(this.productId, this.selfDeliveryFrom, this.cityId);
    }
}
