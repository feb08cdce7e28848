/*
 * Loads the region list, the shop list and the region nearest to given coordinates from
 * ApiService. Each ResponseWrapper Single is mapped to a Single of the part the caller needs.
 * Regions come back as the whole payload, while the nearest region and the shops come from one
 * level deeper, via NearestRegionResponse.getNearestRegion and Shops.getItems. Each load method
 * chains a map helper, a public fromWrapper method and a private unwrap method.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.model.Region;
import ru.cynetro.vseinstrumenti.data.model.Regions;
import ru.cynetro.vseinstrumenti.data.model.Shops;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.response.NearestRegionResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;
import kotlin.jvm.functions.Function1;

public final class RegionShopRepository {
   private final ApiService apiService;
   private final PreferenceStorage preferenceStorage;
   private final LocalDataSource localDataSource;

   public RegionShopRepository(ApiService apiService, PreferenceStorage preferenceStorage, LocalDataSource localDataSource) {
      this.apiService = apiService;
      this.preferenceStorage = preferenceStorage;
      this.localDataSource = localDataSource;
   }

   public static Regions regionsFromWrapper(ResponseWrapper wrapper) {
      return unwrapRegions(wrapper);
   }

   public static Region nearestRegionFromWrapper(ResponseWrapper wrapper) {
      return unwrapNearestRegion(wrapper);
   }

   public static List shopsFromWrapper(ResponseWrapper wrapper) {
      return unwrapShops(wrapper);
   }

   /**
    * Unwraps in two steps: casts the payload to NearestRegionResponse, then returns its region. A
    * null payload throws NullPointerException here, and a null region makes RxJava 2 map fail;
    * both end the Single with an error.
    */
   private static final Region unwrapNearestRegion(ResponseWrapper wrapper) {
      return ((NearestRegionResponse) wrapper.getData()).getNearestRegion();
   }

   private static final Region mapNearestRegion(Function1 extractData, Object data) {
      return (Region) extractData.invoke(data);
   }

   private static final Regions unwrapRegions(ResponseWrapper wrapper) {
      return (Regions) wrapper.getData();
   }

   private static final Regions mapRegions(Function1 extractData, Object data) {
      return (Regions) extractData.invoke(data);
   }

   /**
    * Returns the raw List from Shops.getItems, so callers get the items without the Shops object;
    * the element type is not checked here.
    */
   private static final List unwrapShops(ResponseWrapper wrapper) {
      return ((Shops) wrapper.getData()).getItems();
   }

   private static final List mapShops(Function1 extractData, Object data) {
      return (List) extractData.invoke(data);
   }

   /**
    * latitude and longitude go to ApiService in that order, with no range check here.
    */
   public final Single loadNearestRegion(double latitude, double longitude) {
      Single nearestRegion = apiService.getNearestRegion(latitude, longitude);
      Function1 extractData = wrapper -> nearestRegionFromWrapper((ResponseWrapper) wrapper);
      return nearestRegion.map(data -> mapNearestRegion(extractData, data));
   }

   public final Single loadRegions() {
      Single regions = apiService.getRegions();
      Function1 extractData = wrapper -> regionsFromWrapper((ResponseWrapper) wrapper);
      return regions.map(data -> mapRegions(extractData, data));
   }

   /**
    * Emits the shop List rather than Shops, through mapShops and the two-step unwrapShops.
    */
   public final Single loadShops() {
      Single shops = apiService.getShops();
      Function1 extractData = wrapper -> shopsFromWrapper((ResponseWrapper) wrapper);
      return shops.map(data -> mapShops(extractData, data));
   }
}
