/*
 * Turns failures into an Errors list and into one message string for display. toErrors reads an
 * HttpException's error body with Gson, takes a BadDataException's own errors, and treats anything
 * else as one unknown error; parseErrors does the same for a raw JSON string. The parse,
 * parseErrors and parseUserErrors overloads only forward to these two. getErrorMessage and
 * resolveTitle pick an error title or fall back to a string resource chosen by the active
 * network's state. lastError is the only state kept between calls.
 */
package app.mvvm;

import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import kotlin.TuplesKt;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import ru.cynetro.vseinstrumenti.data.BadDataException;
import ru.cynetro.vseinstrumenti.data.remote.response.Errors;

public final class ErrorMapper {
    private final Gson gson;
    /**
     * Pairs a throwable's hashCode with the Errors parsed from its body; it holds a single entry,
     * replaced on each HTTP parse that yields errors.
     */
    private Pair lastError;

    public ErrorMapper(Gson gson) {
        this.gson = gson;
    }

    /**
     * A JSON syntax error, a null result or a null errors field each give one unknown error; a
     * parsed but empty list is returned as it is.
     */
    public final Errors parseErrors(String jsonError) {
        List<Errors.Error> errors = new ArrayList<Errors.Error>();

        try {
            Errors errorsDTO = gson.fromJson(jsonError, Errors.class);
            if (errorsDTO != null && errorsDTO.getErrors() != null) {
                errors.addAll(errorsDTO.getErrors());
            } else {
                errors.add(Errors.Companion.createUnknownError());
            }

        } catch (JsonSyntaxException e) {
            errors.add(Errors.Companion.createUnknownError());
        }

        return new Errors(errors);
    }

    public final Errors toErrors(Throwable throwable) {
        List<Errors.Error> errors = new ArrayList<Errors.Error>();

        if (throwable instanceof HttpException) {
            int throwableHashCode = throwable.hashCode();
            // Reuse the errors already parsed for the same exception
            Pair pair = lastError;
            if (pair != null && ((Number) pair.getFirst()).intValue() == throwableHashCode) {
                return (Errors) pair.getSecond();
            }

            // errorReader stays null when the exception has no response or the response has no
            // error body.
            Reader errorReader = null;
            Response<?> response = ((HttpException) throwable).response();
            if (response != null) {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    // Read through a peek: the error reporter (CrashlyticsExtKt.logHttpException) parses the same body first.
                    errorReader = ResponseBody.create(errorBody.source().peek(), errorBody.contentType(), errorBody.contentLength()).charStream();
                }
            }

            try {
                Errors errorsDTO = gson.fromJson(errorReader, Errors.class);
                if (errorsDTO != null) {
                    List<Errors.Error> list = errorsDTO.getErrors();
                    if (list != null && !list.isEmpty()) {
                        errors.addAll(list);
                        // Only a parse that yields a non-empty list is cached, so a failed or empty
                        // parse is tried again on the next call.
                        lastError = TuplesKt.to(throwableHashCode, new Errors(list));
                    }
                }
            } catch (JsonSyntaxException e) {
                errors.add(Errors.Companion.createUnknownError());
            }

            // Covers a null DTO and a null or empty list, so a non-cached HTTP result that returns
            // always holds at least one error.
            if (errors.isEmpty()) {
                errors.add(Errors.Companion.createUnknownError());
            }

        } else if (throwable instanceof BadDataException) {
            // Copies the exception's errors unchanged; unlike the HTTP branch, an empty list is
            // not topped up with an unknown error.
            errors.addAll(((BadDataException) throwable).getErrors().getErrors());

        } else {
            errors.add(Errors.Companion.createUnknownError());
        }

        return new Errors(errors);
    }

    /**
     * The names the screens call: a throwable gives toErrors, an error body gives parseErrors.
     */
    public final Errors parse(Throwable throwable) {
        return toErrors(throwable);
    }

    public final Errors parse(String jsonError) {
        return parseErrors(jsonError);
    }

    public final Errors parseErrors(Throwable throwable) {
        return toErrors(throwable);
    }

    public final Errors parseUserErrors(Throwable throwable) {
        return toErrors(throwable);
    }

    /**
     * Same as the four-argument form with no defaultMessage, so a connected device with no error
     * title gets the string resource.
     */
    public final String getErrorMessage(Throwable throwable, Resources resources, ConnectivityManager connectivityManager) {
        return getErrorMessage(throwable, resources, connectivityManager, null);
    }

    /**
     * Identical to the three-argument getErrorMessage.
     */
    public final String getMessage(Throwable throwable, Resources resources, ConnectivityManager connectivityManager) {
        return getErrorMessage(throwable, resources, connectivityManager, null);
    }

    /**
     * Bits 2, 4 and 8 of mask mark resources, connectivityManager and defaultMessage as omitted, and each
     * omitted one becomes null. The throwable cannot be omitted.
     */
    public static String getErrorMessage$default(ErrorMapper errorMapper, Throwable throwable, Resources resources, ConnectivityManager connectivityManager, String defaultMessage, int mask, Object marker) {
        if ((mask & 2) != 0) {
            resources = null;
        }
        if ((mask & 4) != 0) {
            connectivityManager = null;
        }
        if ((mask & 8) != 0) {
            defaultMessage = null;
        }
        // Bit 1 is never checked, so the throwable always passes through; marker is not read.
        return errorMapper.getErrorMessage(throwable, resources, connectivityManager, defaultMessage);
    }

    /**
     * A non-empty title on the first error wins. Otherwise, when connected, defaultMessage is used, or a
     * string resource when defaultMessage is null. When offline, another string resource is used. The result
     * is never null and falls back to "".
     */
    public final String getErrorMessage(Throwable throwable, Resources resources, ConnectivityManager connectivityManager, String defaultMessage) {
        // Connected means getActiveNetworkInfo returned a network whose isConnected is true; a
        // null manager or no active network counts as offline.
        boolean isConnectedOrConnecting = false;
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                isConnectedOrConnecting = activeNetworkInfo.isConnected();
            }
        }
        Errors errors = toErrors(throwable);
        // Only the first error is read; firstOrNull gives null for an empty Errors, which then
        // takes the same path as a blank title.
        Errors.Error error = CollectionsKt.firstOrNull(errors);
        String message = null;
        CharSequence title = error == null ? null : error.getTitle();
        // Example: online, no title, a null defaultMessage and null resources leave message null,
        // so the method returns an empty string.
        if (title == null || title.length() <= 0) {
            if (isConnectedOrConnecting) {
                if (defaultMessage == null) {
                    if (resources != null) {
                        defaultMessage = resources.getString(2132017856);
                    }
                }
                message = defaultMessage;
            }  else {
                if (resources != null) {
                    message = resources.getString(2132017798);
                }
            }
        } else {
            message = error.getTitle();
        }
        if (message == null) {
            message = "";
        }
        return message;
    }

    /**
     * Makes the same choice as getErrorMessage for an Errors.Error already in hand, without
     * calling toErrors. error must not be null, since getTitle is called on it directly.
     */
    public final String resolveTitle(Errors.Error error, Resources resources, ConnectivityManager connectivityManager, String defaultMessage) {
        NetworkInfo activeNetworkInfo;
        CharSequence title = null;
        boolean isConnectedOrConnecting = (connectivityManager == null || (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) == null) ? false : activeNetworkInfo.isConnected();
        CharSequence title2 = error.getTitle();
        if (title2 == null || title2.length() <= 0) {
            if (isConnectedOrConnecting) {
                if (defaultMessage == null) {
                    if (resources != null) {
                        defaultMessage = resources.getString(2132017856);
                    } else {
                        defaultMessage = null;
                    }
                }
                title = defaultMessage;
            }  else {
                if (resources != null) {
                    title = resources.getString(2132017798);
                }
            }
        } else {
            title = error.getTitle();
        }
        if (title == null) {
            title = "";
        }
        // The cast requires the chosen title to be a String.
        return (String) title;
    }
}
