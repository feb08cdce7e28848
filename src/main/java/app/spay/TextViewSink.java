/*
 * Flow collector that resolves each emitted ConfirmWrongCodeDescription into text with the stored
 * Context. It shows that text in the event's text view and returns Unit without suspending.
 */
package app.spay;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TextViewSink implements FlowCollector {
    public final Event binding;
    public final Context context;

    public TextViewSink(Event event, Context context) {
        this.binding = event;
        this.context = context;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Any emitted value that is not a ConfirmWrongCodeDescription makes this cast throw.
        this.binding.textView.setText(UiTextResolver.resolve((ConfirmWrongCodeDescription) obj, this.context));
        return Unit.INSTANCE;
    }
}
