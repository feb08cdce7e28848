/*
 * Generates a short random request id and sends it to the event channel as a
 * SetLocalSessionIdAction.
 */
package app.spay;

import java.util.Locale;
import java.util.UUID;

import kotlin.Unit;

public final class UuidRequestSender extends BaseSender {
    public final EventChannel sink;

    public UuidRequestSender(EventChannel sink) {
        super();
        this.sink = sink;
    }

    public final Unit sendRequestId() {
        // Removing the dashes leaves the 32 hex digits of the UUID.
        String string = UUID.randomUUID().toString().replace("-", "");
        // Keeps the first 12 digits in upper case, so "a1b2c3d4e5f6..." becomes "A1B2C3D4E5F6".
        // Locale.ROOT avoids case rules that depend on the locale.
        String requestId = kotlin.text.StringsKt.take(string, 12).toUpperCase(Locale.ROOT);
        this.sink.handleEffect(new SetLocalSessionIdAction(requestId));
        return Unit.INSTANCE;
    }
}
