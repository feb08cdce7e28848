/*
 * Sends feedback-related requests: linking a fingerprint, rating a chat operator and dismissing a
 * review dialog. The two RxJava methods build a request object and call ApiService. They then map
 * each ResponseWrapper through a static unwrap method that casts its data to Empty, so their
 * singles carry only success or failure. linkFingerprint uses the coroutine style instead, passing
 * a Continuation through.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;

import ru.cynetro.vseinstrumenti.data.model.Empty;
import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.request.DismissReviewDialogReason;
import ru.cynetro.vseinstrumenti.data.remote.request.DismissReviewDialogRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.LinkFingerprintRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.RateChatOperatorRequest;
import ru.cynetro.vseinstrumenti.data.remote.request.RequestDataRest;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;

public final class FeedbackRepository2 {

    private final ApiService api;

    public FeedbackRepository2(ApiService apiService) {
        this.api = apiService;
    }

    public static Empty unwrapRateResult(ResponseWrapper responseWrapper) {
        return unwrapRateResult$lambda$0(responseWrapper);
    }

    public static Empty unwrapDismissResult(ResponseWrapper responseWrapper) {
        return unwrapDismissResult$lambda$2(responseWrapper);
    }

    private static final Empty unwrapRateResult$lambda$0(ResponseWrapper responseWrapper) {
        return (Empty) responseWrapper.getData();
    }

    private static final Empty rateChatOperator$lambda$1(kotlin.jvm.functions.Function1 mapper, Object response) {
        return (Empty) mapper.invoke(response);
    }

    private static final Empty unwrapDismissResult$lambda$2(ResponseWrapper responseWrapper) {
        return (Empty) responseWrapper.getData();
    }

    private static final Empty dismissReviewDialog$lambda$3(kotlin.jvm.functions.Function1 mapper, Object response) {
        return (Empty) mapper.invoke(response);
    }

    public final Object linkFingerprint(String id, String fingerprint, String restFirst, String restSecond, Continuation continuation) {
        // id is sent apart from the request body. restFirst and restSecond are grouped into their
        // own RequestDataRest inside that body. The caller's continuation goes to the API method,
        // and its return value comes back unchanged.
        return this.api.linkFingerprint(id, new LinkFingerprintRequest(fingerprint, new RequestDataRest(restFirst, restSecond)), continuation);
    }

    public final Single rateChatOperator(String chatId, String ratedUid, long timestampMillis, int rating, String operation) {
        // The timestamp is converted from milliseconds to whole seconds by truncation, so 2999
        // becomes 2. Callers must therefore pass milliseconds, not seconds.
        RateChatOperatorRequest rateChatOperatorRequest = new RateChatOperatorRequest(chatId, ratedUid, TimeUnit.MILLISECONDS.toSeconds(timestampMillis), rating, operation);
        Single singleRateChatOperator = this.api.rateChatOperator(rateChatOperatorRequest);
        kotlin.jvm.functions.Function1 mapper = response -> unwrapRateResult((ResponseWrapper) response);
        return singleRateChatOperator.map(response -> rateChatOperator$lambda$1(mapper, response));
    }

    public final Single dismissReviewDialog(DismissReviewDialogReason status, String reasonDescription) {
        // status is turned into its value before sending. A null status throws a
        // NullPointerException here, before any request object exists.
        Single singleDismissReviewDialog = this.api.dismissReviewDialog(new DismissReviewDialogRequest(status.getValue(), reasonDescription));
        kotlin.jvm.functions.Function1 mapper = response -> unwrapDismissResult((ResponseWrapper) response);
        return singleDismissReviewDialog.map(response -> dismissReviewDialog$lambda$3(mapper, response));
    }
}
