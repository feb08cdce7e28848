/*
 * Sends three kinds of content report: on a category's filters, on a product's description and on
 * a product's specs. Each report is built from a ReportPayload plus ids, and the ApiService reply
 * is mapped to its Empty payload. Every send method first builds its request object, passing
 * payload.b() and then payload.a() as the last two arguments. It then follows the same chain of
 * map helper, fromWrapper and unwrap as the other repositories.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import report.ReportPayload;

import io.reactivex.Single;

import ru.cynetro.vseinstrumenti.data.model.Empty;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.request.FiltersReportRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.ProductDescriptionReportRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.ProductSpecsReportRequest;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;
import kotlin.jvm.functions.Function1;

public final class ReportRepository {
   private final ApiService apiService;

   public ReportRepository(ApiService apiService) {
      this.apiService = apiService;
   }

   public static Empty productSpecsReportFromWrapper(ResponseWrapper wrapper) {
      return unwrapProductSpecsReport(wrapper);
   }

   public static Empty productDescriptionReportFromWrapper(ResponseWrapper wrapper) {
      return unwrapProductDescriptionReport(wrapper);
   }

   public static Empty filtersReportFromWrapper(ResponseWrapper wrapper) {
      return unwrapFiltersReport(wrapper);
   }

   private static final Empty unwrapFiltersReport(ResponseWrapper wrapper) {
      return (Empty) wrapper.getData();
   }

   private static final Empty mapFiltersReport(Function1 extractData, Object data) {
      return (Empty) extractData.invoke(data);
   }

   private static final Empty unwrapProductDescriptionReport(ResponseWrapper wrapper) {
      return (Empty) wrapper.getData();
   }

   private static final Empty mapProductDescriptionReport(Function1 extractData, Object data) {
      return (Empty) extractData.invoke(data);
   }

   private static final Empty unwrapProductSpecsReport(ResponseWrapper wrapper) {
      return (Empty) wrapper.getData();
   }

   private static final Empty mapProductSpecsReport(Function1 extractData, Object data) {
      return (Empty) extractData.invoke(data);
   }

   /**
    * The request object and the ApiService Single are built when this method runs, before any
    * subscription. So payload.b() and payload.a() are read at that point, and a null payload
    * throws here rather than as a Single error.
    */
   public final Single sendFiltersReport(ReportPayload payload, String categoryId, String filterIds, String selectedFilterIds) {
      // categoryId, filterIds and selectedFilterIds keep this order in the constructor. The filter
      // ids arrive as single strings, so any list formatting is up to the caller.
      FiltersReportRequest request = new FiltersReportRequest(categoryId, filterIds, selectedFilterIds, payload.b(), payload.a());
      Single response = apiService.sendFiltersReport(request);
      Function1 extractData = wrapper -> filtersReportFromWrapper((ResponseWrapper) wrapper);
      return response.map(data -> mapFiltersReport(extractData, data));
   }

   /**
    * productId comes first, then payload.b() and payload.a(); the reply is mapped to Empty like
    * the other reports.
    */
   public final Single sendProductDescriptionReport(ReportPayload payload, String productId) {
      ProductDescriptionReportRequest request = new ProductDescriptionReportRequest(productId, payload.b(), payload.a());
      Single response = apiService.sendProductDescriptionReport(request);
      Function1 extractData = wrapper -> productDescriptionReportFromWrapper((ResponseWrapper) wrapper);
      return response.map(data -> mapProductDescriptionReport(extractData, data));
   }

   public final Single sendProductSpecsReport(ReportPayload payload, String productId) {
      // Same constructor shape as the description report; only the request type and the endpoint
      // differ.
      ProductSpecsReportRequest request = new ProductSpecsReportRequest(productId, payload.b(), payload.a());
      Single response = apiService.sendProductSpecsReport(request);
      Function1 extractData = wrapper -> productSpecsReportFromWrapper((ResponseWrapper) wrapper);
      return response.map(data -> mapProductSpecsReport(extractData, data));
   }
}
