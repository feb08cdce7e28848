/*
 * Exposes the personal-cabinet calls of ApiService as RxJava Singles that carry only the payload.
 * These cover balance info, operations and settings, cabinet data, postpay contracts with their
 * operations and settings, and wholesale settings. Each public get method takes the Single of
 * ResponseWrapper from ApiService and maps it through a chain: a private map helper, then a
 * Function1 that calls the public fromWrapper method, then the private unwrap method that casts
 * wrapper.getData(). The public fromWrapper methods let other code unwrap a response the same way
 * without a Single.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import ru.cynetro.vseinstrumenti.data.model.CabinetInfo;
import ru.cynetro.vseinstrumenti.data.model.PostpayContract;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.request.BalanceOperationsRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.PostpayContractOperationsRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.PostpayContractsRequest;
import ru.cynetro.vseinstrumenti.data.remote.response.BalanceInfoResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.BalanceOperationsResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.BalanceSettingsResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayContractOperationsResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayContractsResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;
import ru.cynetro.vseinstrumenti.data.remote.response.WholesaleDiscountInfo;
import kotlin.jvm.functions.Function1;

public final class CabinetRepository {
   private final ApiService apiService;
   private final CoroutineDispatcher scope = Dispatchers.getIO();

   public CabinetRepository(ApiService apiService) {
      this.apiService = apiService;
   }

   /**
    * If the payload is some other type, ClassCastException is thrown; inside Single.map that
    * becomes the Single's error. A null payload yields null, which RxJava 2 map rejects with a
    * NullPointerException error.
    */
   private static final CabinetInfo unwrapCabinetData(ResponseWrapper wrapper) {
      return (CabinetInfo) wrapper.getData();
   }

   /**
    * Only applies the extractor it is given and casts the result. The extractor from
    * getCabinetData ends in unwrapCabinetData, so this casts the same object a second time.
    */
   private static final CabinetInfo mapCabinetData(Function1 extractData, Object data) {
      return (CabinetInfo) extractData.invoke(data);
   }

   /**
    * Each endpoint has its own unwrap and map pair. Changing a model type means changing the
    * unwrap cast, the map cast and the public fromWrapper return type together.
    */
   private static final PostpayContractOperationsResponse unwrapPostpayContractOperations(ResponseWrapper wrapper) {
      return (PostpayContractOperationsResponse) wrapper.getData();
   }

   private static final PostpayContractOperationsResponse mapPostpayContractOperations(Function1 extractData, Object data) {
      return (PostpayContractOperationsResponse) extractData.invoke(data);
   }

   private static final PostpayContract unwrapPostpayContractSettings(ResponseWrapper wrapper) {
      return (PostpayContract) wrapper.getData();
   }

   private static final PostpayContract mapPostpayContractSettings(Function1 extractData, Object data) {
      return (PostpayContract) extractData.invoke(data);
   }

   private static final PostpayContractsResponse unwrapPostpayContracts(ResponseWrapper wrapper) {
      return (PostpayContractsResponse) wrapper.getData();
   }

   private static final PostpayContractsResponse mapPostpayContracts(Function1 extractData, Object data) {
      return (PostpayContractsResponse) extractData.invoke(data);
   }

   private static final WholesaleDiscountInfo unwrapWholesaleSettings(ResponseWrapper wrapper) {
      return (WholesaleDiscountInfo) wrapper.getData();
   }

   private static final WholesaleDiscountInfo mapWholesaleSettings(Function1 extractData, Object data) {
      return (WholesaleDiscountInfo) extractData.invoke(data);
   }

   /**
    * These public unwrap methods work without a Single; each delegates to its private unwrap
    * counterpart and follows the same cast rules.
    */
   public static PostpayContractsResponse postpayContractsFromWrapper(ResponseWrapper wrapper) {
      return unwrapPostpayContracts(wrapper);
   }

   public static CabinetInfo cabinetDataFromWrapper(ResponseWrapper wrapper) {
      return unwrapCabinetData(wrapper);
   }

   public static PostpayContractOperationsResponse postpayContractOperationsFromWrapper(ResponseWrapper wrapper) {
      return unwrapPostpayContractOperations(wrapper);
   }

   public static BalanceOperationsResponse balanceOperationsFromWrapper(ResponseWrapper wrapper) {
      return unwrapBalanceOperations(wrapper);
   }

   public static WholesaleDiscountInfo wholesaleSettingsFromWrapper(ResponseWrapper wrapper) {
      return unwrapWholesaleSettings(wrapper);
   }

   public static BalanceSettingsResponse balanceSettingsFromWrapper(ResponseWrapper wrapper) {
      return unwrapBalanceSettings(wrapper);
   }

   public static PostpayContract postpayContractSettingsFromWrapper(ResponseWrapper wrapper) {
      return unwrapPostpayContractSettings(wrapper);
   }

   public static BalanceInfoResponse balanceInfoFromWrapper(ResponseWrapper wrapper) {
      return unwrapBalanceInfo(wrapper);
   }

   /**
    * The balance helpers follow the same pair pattern: unwrap casts getData(), and map applies the
    * extractor and casts again. They are reached only through the balance get methods and their
    * fromWrapper methods.
    */
   private static final BalanceInfoResponse unwrapBalanceInfo(ResponseWrapper wrapper) {
      return (BalanceInfoResponse) wrapper.getData();
   }

   private static final BalanceInfoResponse mapBalanceInfo(Function1 extractData, Object data) {
      return (BalanceInfoResponse) extractData.invoke(data);
   }

   private static final BalanceOperationsResponse unwrapBalanceOperations(ResponseWrapper wrapper) {
      return (BalanceOperationsResponse) wrapper.getData();
   }

   private static final BalanceOperationsResponse mapBalanceOperations(Function1 extractData, Object data) {
      return (BalanceOperationsResponse) extractData.invoke(data);
   }

   private static final BalanceSettingsResponse unwrapBalanceSettings(ResponseWrapper wrapper) {
      return (BalanceSettingsResponse) wrapper.getData();
   }

   private static final BalanceSettingsResponse mapBalanceSettings(Function1 extractData, Object data) {
      return (BalanceSettingsResponse) extractData.invoke(data);
   }

   /**
    * Nothing is mapped until the returned Single is subscribed. The emitted wrapper then passes
    * through mapBalanceInfo, extractData, balanceInfoFromWrapper and unwrapBalanceInfo, while an
    * error from ApiService passes through untouched.
    */
   public final Single getBalanceInfo() {
      Single balanceInfo = apiService.getBalanceInfo();
      Function1 extractData = wrapper -> balanceInfoFromWrapper((ResponseWrapper) wrapper);
      return balanceInfo.map(data -> mapBalanceInfo(extractData, data));
   }

   /**
    * The request object goes to ApiService unchanged; only the response payload is reshaped.
    */
   public final Single getBalanceOperations(BalanceOperationsRequest request) {
      Single balanceOperations = apiService.getBalanceOperations(request);
      Function1 extractData = wrapper -> balanceOperationsFromWrapper((ResponseWrapper) wrapper);
      return balanceOperations.map(data -> mapBalanceOperations(extractData, data));
   }

   /**
    * type is forwarded as is; this layer does not check it for null or empty.
    */
   public final Single getBalanceSettings(String type) {
      Single balanceSettings = apiService.getBalanceSettings(type);
      Function1 extractData = wrapper -> balanceSettingsFromWrapper((ResponseWrapper) wrapper);
      return balanceSettings.map(data -> mapBalanceSettings(extractData, data));
   }

   public final Single getCabinetData() {
      Single cabinetData = apiService.getCabinetData();
      Function1 extractData = wrapper -> cabinetDataFromWrapper((ResponseWrapper) wrapper);
      return cabinetData.map(data -> mapCabinetData(extractData, data));
   }

   /**
    * contractNumber, contractDate and request go to ApiService in this order, matching its
    * parameters.
    */
   public final Single getPostpayContractOperations(String contractNumber, String contractDate, PostpayContractOperationsRequest request) {
      Single postpayContractOperations = apiService.getPostpayContractOperations(contractNumber, contractDate, request);
      Function1 extractData = wrapper -> postpayContractOperationsFromWrapper((ResponseWrapper) wrapper);
      return postpayContractOperations.map(data -> mapPostpayContractOperations(extractData, data));
   }

   /**
    * Same pattern as getPostpayContractOperations but with no request body; the payload is cast to
    * PostpayContract.
    */
   public final Single getPostpayContractSettings(String contractNumber, String contractDate) {
      Single postpayContractSettings = apiService.getPostpayContractSettings(contractNumber, contractDate);
      Function1 extractData = wrapper -> postpayContractSettingsFromWrapper((ResponseWrapper) wrapper);
      return postpayContractSettings.map(data -> mapPostpayContractSettings(extractData, data));
   }

   /**
    * contractStatus and request go straight to ApiService; the result is the
    * PostpayContractsResponse itself, with no further unwrapping.
    */
   public final Single getPostpayContracts(String contractStatus, PostpayContractsRequest request) {
      Single postpayContracts = apiService.getPostpayContracts(contractStatus, request);
      Function1 extractData = wrapper -> postpayContractsFromWrapper((ResponseWrapper) wrapper);
      return postpayContracts.map(data -> mapPostpayContracts(extractData, data));
   }

   /**
    * Takes no arguments and yields WholesaleDiscountInfo through the same unwrap chain.
    */
   public final Single getWholesaleSettings() {
      Single wholesaleSettings = apiService.getWholesaleSettings();
      Function1 extractData = wrapper -> wholesaleSettingsFromWrapper((ResponseWrapper) wrapper);
      return wholesaleSettings.map(data -> mapWholesaleSettings(extractData, data));
   }
}
