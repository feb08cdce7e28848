/*
 * Sends Retrofit HTTP failures to Firebase Crashlytics with the status, error code, error title
 * and request line attached as custom keys; any other throwable is ignored. The request method and
 * path come from the raw OkHttp request inside the failed response, and the error details come
 * from the first entry that ErrorMapper extracts.
 */
package ru.cynetro.vseinstrumenti.extensions;


import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.FirebaseCrashlyticsKt;
import com.google.firebase.crashlytics.KeyValueBuilder;
import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.HttpException;

import ru.cynetro.vseinstrumenti.data.remote.response.Errors;

import app.mvvm.ErrorMapper;

public abstract class CrashlyticsExtKt {
    public static final void logHttpException(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // Each link in the chain of response, raw response, request and URL may be absent, so
            // a missing piece yields a null path instead of an exception.
            retrofit2.Response<?> response = httpException.response();
            Response rawResponse = response != null ? response.raw() : null;
            Request request = rawResponse != null ? rawResponse.request() : null;
            HttpUrl url = request != null ? request.url() : null;
            String path = url != null ? url.encodedPath() : null;
            retrofit2.Response<?> methodResponse = httpException.response();
            Response methodRawResponse = methodResponse != null ? methodResponse.raw() : null;
            Request methodRequest = methodRawResponse != null ? methodRawResponse.request() : null;
            String method = methodRequest != null ? methodRequest.method() : null;
            ErrorMapper errorMapper = new ErrorMapper(new Gson());
            // Only the first parsed error is reported; when there is none, the code falls back to
            // 0 and the title to an empty string.
            Errors.Error fault = (Errors.Error) CollectionsKt.firstOrNull(errorMapper.toErrors(throwable));
            final int statusCode = httpException.code();
            final int errorCode = fault != null ? fault.getCode() : 0;
            String errorText = fault != null ? fault.getTitle() : null;
            if (errorText == null) {
                errorText = "";
            }
            final String capturedTitle = errorText;
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE);
            // The keys are set before recordException so the recorded report carries them.
            FirebaseCrashlyticsKt.setCustomKeys(firebaseCrashlytics, keys -> setCrashlyticsDetails(statusCode, errorCode, capturedTitle, method, path, (KeyValueBuilder) keys));
            firebaseCrashlytics.recordException(throwable);
            firebaseCrashlytics.setCustomKey("title", "");
        }
    }

    private static final kotlin.Unit setCrashlyticsDetails(int $statusCode, int $errorCode, String $capturedTitle, String $capturedMethod, String $capturedPath, KeyValueBuilder crashlytics) {
        crashlytics.key("status", $statusCode);
        crashlytics.key("code", $errorCode);
        crashlytics.key("error", $capturedTitle);
        // Nulls concatenate as the text null, so a response without a request gives "null null";
        // otherwise the value looks like "GET /orders".
        crashlytics.key("path", $capturedMethod + " " + $capturedPath);
        return kotlin.Unit.INSTANCE;
    }
}
