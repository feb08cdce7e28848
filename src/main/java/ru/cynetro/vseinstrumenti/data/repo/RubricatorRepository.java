/*
 * Fetches catalog rubricator data from ApiService and returns typed Singles of the payloads. This
 * covers the rubricator for a category, its detailed and grouped views for a category and section,
 * sales, and product blocks. Each load method maps the ResponseWrapper through its own map helper,
 * public fromWrapper method and private unwrap cast. The detailed and groups calls hit different
 * endpoints but both yield RubricatorDetailedResponse, so their helper pairs differ only in name.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.model.ProductBlocks;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorDetailedResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.RubricatorSalesResponse;
import kotlin.jvm.functions.Function1;

public final class RubricatorRepository {
   private final ApiService apiService;
   private final RemoteConfigManager remoteConfigManager;

   public RubricatorRepository(ApiService apiService, RemoteConfigManager remoteConfigManager) {
      this.apiService = apiService;
      this.remoteConfigManager = remoteConfigManager;
   }

   /**
    * Groups and detailed replies share one model type, so rubricatorGroupsFromWrapper and
    * rubricatorDetailedFromWrapper give the same result for either reply.
    */
   public static RubricatorDetailedResponse rubricatorGroupsFromWrapper(ResponseWrapper wrapper) {
      return unwrapRubricatorGroups(wrapper);
   }

   public static RubricatorSalesResponse rubricatorSalesFromWrapper(ResponseWrapper wrapper) {
      return unwrapRubricatorSales(wrapper);
   }

   public static RubricatorResponse rubricatorFromWrapper(ResponseWrapper wrapper) {
      return unwrapRubricator(wrapper);
   }

   public static ProductBlocks productBlocksFromWrapper(ResponseWrapper wrapper) {
      return unwrapProductBlocks(wrapper);
   }

   public static RubricatorDetailedResponse rubricatorDetailedFromWrapper(ResponseWrapper wrapper) {
      return unwrapRubricatorDetailed(wrapper);
   }

   /**
    * Casts getData(). A payload of another type raises ClassCastException inside map, and the
    * returned Single emits that as its error.
    */
   private static final RubricatorResponse unwrapRubricator(ResponseWrapper wrapper) {
      return (RubricatorResponse) wrapper.getData();
   }

   private static final RubricatorResponse mapRubricator(Function1 extractData, Object data) {
      return (RubricatorResponse) extractData.invoke(data);
   }

   private static final RubricatorDetailedResponse unwrapRubricatorDetailed(ResponseWrapper wrapper) {
      return (RubricatorDetailedResponse) wrapper.getData();
   }

   private static final RubricatorDetailedResponse mapRubricatorDetailed(Function1 extractData, Object data) {
      return (RubricatorDetailedResponse) extractData.invoke(data);
   }

   private static final RubricatorDetailedResponse unwrapRubricatorGroups(ResponseWrapper wrapper) {
      return (RubricatorDetailedResponse) wrapper.getData();
   }

   private static final RubricatorDetailedResponse mapRubricatorGroups(Function1 extractData, Object data) {
      return (RubricatorDetailedResponse) extractData.invoke(data);
   }

   private static final ProductBlocks unwrapProductBlocks(ResponseWrapper wrapper) {
      return (ProductBlocks) wrapper.getData();
   }

   /**
    * Applies the extractor and casts again; this cast cannot fail once unwrapProductBlocks has
    * cast the same object.
    */
   private static final ProductBlocks mapProductBlocks(Function1 extractData, Object data) {
      return (ProductBlocks) extractData.invoke(data);
   }

   private static final RubricatorSalesResponse unwrapRubricatorSales(ResponseWrapper wrapper) {
      return (RubricatorSalesResponse) wrapper.getData();
   }

   private static final RubricatorSalesResponse mapRubricatorSales(Function1 extractData, Object data) {
      return (RubricatorSalesResponse) extractData.invoke(data);
   }

   /**
    * The Single<ProductBlocks> type rests on raw types and is not checked at this point; only the
    * casts in the unwrap chain make it hold.
    */
   public final Single<ProductBlocks> loadProductBlocks() {
      Single rubricatorProductBlocks = apiService.getRubricatorProductBlocks();
      Function1 extractData = wrapper -> productBlocksFromWrapper((ResponseWrapper) wrapper);
      return rubricatorProductBlocks.map(data -> mapProductBlocks(extractData, data));
   }

   /**
    * categoryId is forwarded unchanged; a null or empty id is not rejected here.
    */
   public final Single<RubricatorResponse> loadRubricator(String categoryId) {
      Single rubricator = apiService.getRubricator(categoryId);
      Function1 extractData = wrapper -> rubricatorFromWrapper((ResponseWrapper) wrapper);
      return rubricator.map(data -> mapRubricator(extractData, data));
   }

   /**
    * categoryId comes before sectionId in the ApiService call; loadRubricatorGroups takes the same
    * pair in the same order.
    */
   public final Single<RubricatorDetailedResponse> loadRubricatorDetailed(String categoryId, String sectionId) {
      Single rubricatorDetailed = apiService.getRubricatorDetailed(categoryId, sectionId);
      Function1 extractData = wrapper -> rubricatorDetailedFromWrapper((ResponseWrapper) wrapper);
      return rubricatorDetailed.map(data -> mapRubricatorDetailed(extractData, data));
   }

   public final Single<RubricatorDetailedResponse> loadRubricatorGroups(String categoryId, String sectionId) {
      Single rubricatorGroups = apiService.getRubricatorGroups(categoryId, sectionId);
      Function1 extractData = wrapper -> rubricatorGroupsFromWrapper((ResponseWrapper) wrapper);
      return rubricatorGroups.map(data -> mapRubricatorGroups(extractData, data));
   }

   /**
    * Takes no parameters; emits RubricatorSalesResponse or the request's error.
    */
   public final Single<RubricatorSalesResponse> loadRubricatorSales() {
      Single rubricatorSales = apiService.getRubricatorSales();
      Function1 extractData = wrapper -> rubricatorSalesFromWrapper((ResponseWrapper) wrapper);
      return rubricatorSales.map(data -> mapRubricatorSales(extractData, data));
   }
}
