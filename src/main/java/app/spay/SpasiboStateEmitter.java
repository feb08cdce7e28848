/*
 * Flow collector that drives the Spasibo button on the held ScreenBinding: a non-null SpasiboState
 * is applied and the button is shown, and a null value hides the button.
 */
package app.spay;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SpasiboStateEmitter implements FlowCollector {
   public final ScreenBinding binding;

   public SpasiboStateEmitter(ScreenBinding binding) {
      this.binding = binding;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      SpasiboState state = (SpasiboState) value;
      if (state != null) {
         // The state is applied before show, so the view is already updated when it becomes
         // visible.
         this.binding.spasiboButtonView.setSpasiboButtonState(state);
         this.binding.spasiboButtonView.show();
      } else {
         this.binding.spasiboButtonView.hide();
      }

      return kotlin.Unit.INSTANCE;
   }
}
