/*
 * Flow collector that turns each emitted ConfirmWrongCodeDescription into text with
 * DescriptionResolver.resolve and sets it on the binding's text view.
 */
package app.spay;

import android.content.Context;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TextEmitter implements FlowCollector {
   public final TextBinding binding;
   public final Context context;

   public TextEmitter(TextBinding binding, Context context) {
      this.binding = binding;
      this.context = context;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      ConfirmWrongCodeDescription description = (ConfirmWrongCodeDescription) value;
      // The stored Context is passed so the description is resolved against resources when each
      // value arrives.
      this.binding.textView.setText(DescriptionResolver.resolve(description, this.context));
      return kotlin.Unit.INSTANCE;
   }
}
