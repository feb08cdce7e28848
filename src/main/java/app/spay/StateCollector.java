/*
 * Flow collector that forwards each emitted FlowWrapper, with the stored AppConfig and Feature, to
 * PaymentViewModel.processFlow. It passes its own continuation, so processing may suspend.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector implements FlowCollector {
   public final PaymentViewModel viewModel;
   public final AppConfig appConfig;
   public final Feature feature;

   public StateCollector(PaymentViewModel viewModel, AppConfig appConfig, Feature feature) {
      this.viewModel = viewModel;
      this.appConfig = appConfig;
      this.feature = feature;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      // emit does not return until processFlow finishes or suspends, so the upstream flow waits
      // before it sends the next value.
      Object result = this.viewModel.processFlow((FlowWrapper) value, this.appConfig, this.feature, completion);
      // The suspension marker must be returned unchanged so the caller suspends; any other result
      // becomes kotlin.Unit.INSTANCE.
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return result;
      }
      return kotlin.Unit.INSTANCE;
   }
}
