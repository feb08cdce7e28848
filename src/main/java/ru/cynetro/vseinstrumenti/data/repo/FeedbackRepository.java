/*
 * Sends a FeedbackItem through ApiService.postFeedback and returns a Single whose value is the
 * Empty payload taken out of the ResponseWrapper. It uses the same extractor chain as the other
 * repositories: map helper, then fromWrapper, then the unwrap cast.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import ru.cynetro.vseinstrumenti.data.model.Empty;
import ru.cynetro.vseinstrumenti.data.model.FeedbackItem;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;
import kotlin.jvm.functions.Function1;

public final class FeedbackRepository {
   private final ApiService apiService;

   public FeedbackRepository(ApiService apiService) {
      this.apiService = apiService;
   }

   public static Empty feedbackResultFromWrapper(ResponseWrapper wrapper) {
      return unwrapFeedbackResult(wrapper);
   }

   private static final Empty unwrapFeedbackResult(ResponseWrapper wrapper) {
      return (Empty) wrapper.getData();
   }

   private static final Empty mapFeedbackResult(Function1 extractData, Object data) {
      return (Empty) extractData.invoke(data);
   }

   /**
    * Subscribers learn the call finished from the Empty value. A failed request, or a payload of
    * another type, reaches them as an error instead.
    */
   public final Single postFeedback(FeedbackItem feedback) {
      Single response = apiService.postFeedback(feedback);
      Function1 extractData = wrapper -> feedbackResultFromWrapper((ResponseWrapper) wrapper);
      return response.map(data -> mapFeedbackResult(extractData, data));
   }
}
