/*
 * Fetches support data with ApiService.getSupportData and returns a Single that emits the
 * SupportData payload of the ResponseWrapper. The path runs through loadSupportData, the map
 * helper, supportDataFromWrapper and the unwrap cast.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import ru.cynetro.vseinstrumenti.data.model.SupportData;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;
import kotlin.jvm.functions.Function1;

public final class SupportRepository {
   private final ApiService apiService;

   public SupportRepository(ApiService apiService) {
      this.apiService = apiService;
   }

   public static SupportData supportDataFromWrapper(ResponseWrapper wrapper) {
      return unwrapSupportData(wrapper);
   }

   private static final SupportData unwrapSupportData(ResponseWrapper wrapper) {
      return (SupportData) wrapper.getData();
   }

   private static final SupportData mapSupportData(Function1 extractData, Object data) {
      return (SupportData) extractData.invoke(data);
   }

   /**
    * The mapping runs only on subscription. A payload that is null or not SupportData ends the
    * Single with an error instead of a value.
    */
   public final Single loadSupportData() {
      Single supportData = apiService.getSupportData();
      Function1 extractData = wrapper -> supportDataFromWrapper((ResponseWrapper) wrapper);
      return supportData.map(data -> mapSupportData(extractData, data));
   }
}
