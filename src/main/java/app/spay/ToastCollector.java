/*
 * Flow collector that shows each emitted string as a short toast using the redirect activity's
 * base context.
 */
package app.spay;

import android.content.Context;
import android.widget.Toast;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.RedirectActivity;

public final class ToastCollector implements FlowCollector {
    public final RedirectActivity activity;

    public ToastCollector(RedirectActivity activity) {
        this.activity = activity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        String message = (String) value;
        Context context = this.activity.getBaseContext();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
