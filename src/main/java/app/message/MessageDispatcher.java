/*
 * Handler that runs the Runnable registered under a message's what code on its looper's thread,
 * and falls back to Handler's default handling for unregistered codes.
 */
package app.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedHashMap;

public final class MessageDispatcher extends Handler {
    // Callbacks keyed by Message.what
    public final LinkedHashMap callbacks = new LinkedHashMap();

    public MessageDispatcher(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        // what is boxed to Integer for the lookup, so only Integer keys match, and a key mapped to
        // null consumes the message without running anything.
        if (this.callbacks.containsKey(i)) {
            Runnable runnable = (Runnable) this.callbacks.get(i);
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        super.handleMessage(message);
    }
}
