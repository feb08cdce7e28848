/*
 * Flow collector that sets each emitted value as the text of the holder's title; a value that is
 * not a String throws ClassCastException.
 */
package app.spay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/* Shows each emitted string in the holder's title. */
public final class TextBinder implements FlowCollector {
    public final TitleViewHolder holder;

    public TextBinder(TitleViewHolder titleViewHolder) {
        this.holder = titleViewHolder;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.holder.title.setText((String) obj);
        return Unit.INSTANCE;
    }
}
