/*
 * Flow that collects its source through a LoadingStateFilterFlow wrapped around the caller's
 * collector, so values reach that collector only as the wrapper passes them on.
 */
package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class WrappedFlow implements Flow {
   public final Flow source;

   public WrappedFlow(Flow source) {
      this.source = source;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Object result = this.source.collect(new LoadingStateFilterFlow(collector), continuation);
      // The suspension marker is returned unchanged so the caller suspends; a completed collection
      // yields Unit.
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return result;
      }
      return kotlin.Unit.INSTANCE;
   }
}
