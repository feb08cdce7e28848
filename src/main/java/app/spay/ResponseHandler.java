package app.spay;

import okhttp3.Response;

import retrofit2.HttpException;

import spay.sdk.data.dto.response.DataDtoInterface;
import spay.sdk.data.dto.response.SPayErrorDto;
import spay.sdk.domain.model.response.ErrorEntity;

/**
 * Base handler for API service responses.
 */
public abstract class ResponseHandler {

    public ResponseHandler(ErrorMapper errorMapper, ErrorDtoMapper errorDtoMapper) {
    }

    /**
     * Maps a Retrofit response to a domain model, reporting success or failure to analytics.
     *
     * @param response      Retrofit response.
     * @param bnplFlow      Analytics interactor; may be null.
     * @param successEvent  Event reported on success.
     * @param failureEvent  Event reported on failure.
     * @param requestParams Request info attached to the reported events.
     */
    public static Object handleResponse(
            retrofit2.Response response,
            AnalyticsInteractor bnplFlow,
            ValueHolder successEvent,
            ValueHolder failureEvent,
            RequestInfo requestParams) {
        try {
            DataDtoInterface body = (DataDtoInterface) response.body();
            Object result;
            // A null body and a body that maps to null both throw BodyNullException, named after
            // the last URL path segment. For example, ".../payments/status" gives "status".
            if (body != null) {
                Object bodyResult = body.toModel();
                if (bodyResult != null) {
                    result = bodyResult;
                } else {
                    Response rawResponse = response.raw();
                    throw new BodyNullException(
                            rawResponse.request().url().pathSegments().get(
                                    rawResponse.request().url().pathSize() - 1));
                }
            } else {
                Response rawResponse = response.raw();
                throw new BodyNullException(
                        rawResponse.request().url().pathSegments().get(
                                rawResponse.request().url().pathSize() - 1));
            }
            // Analytics is optional, and success is tracked only after a non-null model exists.
            if (bnplFlow != null) {
                bnplFlow.track(new AnalyticsEvent(successEvent, requestParams, ResultStatus.RS_GOOD, null, null, null, null));
            }
            return result;
        } catch (ApiErrorException e) {
            if (bnplFlow != null) {
                bnplFlow.track(new AnalyticsEvent(
                        failureEvent, requestParams, ResultStatus.RS_FAIL, null, null, null, e.error));
            }
            throw e;
        }
    }

    /**
     * Converts a response with an optional error body into an {@link ErrorEntity}.
     */
    public final ErrorEntity toErrorEntity(retrofit2.Response response, SPayErrorDto errorBody) {
        // Neither body present: the HTTP status is mapped. Error body alone: it goes through
        // ErrorDtoMapper. Any case with a success body yields Unknown.
        if (response.body() == null && errorBody == null) {
            return ErrorMapper.toErrorEntity(new HttpException(response));
        } else if (response.body() != null && errorBody != null) {
            return ErrorEntity.Unknown.INSTANCE;
        } else if (response.body() == null && errorBody != null) {
            return ErrorDtoMapper.toErrorEntity(errorBody);
        } else if (response.body() != null && errorBody == null) {
            return ErrorEntity.Unknown.INSTANCE;
        } else {
            return ErrorEntity.Unknown.INSTANCE;
        }
    }
}
