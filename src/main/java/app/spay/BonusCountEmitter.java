/*
 * Flow collector that reads each emitted Number as an int and shows it on the bonus count view of
 * the held ScreenBinding; each value replaces the one shown before.
 */
package app.spay;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BonusCountEmitter implements FlowCollector {
   public final ScreenBinding binding;

   public BonusCountEmitter(ScreenBinding binding) {
      this.binding = binding;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      int bonusCount = ((Number) value).intValue();
      this.binding.bonusCountView.setBonusCount(bonusCount);
      return kotlin.Unit.INSTANCE;
   }
}
