/*
 * Posts two kinds of product request for a productId along with a ContactRequest: one for an
 * analog and one for availability. Each turns the ApiService Single of ResponseWrapper into a
 * Single of its Empty payload. The two paths use separate but identical unwrap and map helpers, so
 * either payload type can change without touching the other.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import ru.cynetro.vseinstrumenti.data.model.Empty;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.request.ContactRequest;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;
import kotlin.jvm.functions.Function1;

public final class ProductRequestRepository {
   private final ApiService apiService;

   public ProductRequestRepository(ApiService apiService) {
      this.apiService = apiService;
   }

   public static Empty availabilityFromWrapper(ResponseWrapper wrapper) {
      return unwrapAvailability(wrapper);
   }

   public static Empty analogFromWrapper(ResponseWrapper wrapper) {
      return unwrapAnalog(wrapper);
   }

   /**
    * Same cast as unwrapAvailability; each request method reaches only its own pair of helpers.
    */
   private static final Empty unwrapAnalog(ResponseWrapper wrapper) {
      return (Empty) wrapper.getData();
   }

   private static final Empty mapAnalog(Function1 extractData, Object data) {
      return (Empty) extractData.invoke(data);
   }

   private static final Empty unwrapAvailability(ResponseWrapper wrapper) {
      return (Empty) wrapper.getData();
   }

   private static final Empty mapAvailability(Function1 extractData, Object data) {
      return (Empty) extractData.invoke(data);
   }

   /**
    * productId and contacts are forwarded unchanged; the returned Single emits Empty or an error.
    */
   public final Single requestAnalog(String productId, ContactRequest contacts) {
      Single response = apiService.requestAnalog(productId, contacts);
      Function1 extractData = wrapper -> analogFromWrapper((ResponseWrapper) wrapper);
      return response.map(data -> mapAnalog(extractData, data));
   }

   /**
    * Mirrors requestAnalog but calls the availability endpoint and its own helpers.
    */
   public final Single requestAvailability(String productId, ContactRequest contacts) {
      Single response = apiService.requestAvailability(productId, contacts);
      Function1 extractData = wrapper -> availabilityFromWrapper((ResponseWrapper) wrapper);
      return response.map(data -> mapAvailability(extractData, data));
   }
}
