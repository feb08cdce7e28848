/*
 * Flow collector that starts each emitted Intent as an activity from the held PayMethodsFragment,
 * so navigation requested through a flow is carried out by that fragment.
 */
package app.spay;

import android.content.Intent;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class IntentEmitter implements FlowCollector {
   public final PayMethodsFragment fragment;

   public IntentEmitter(PayMethodsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      Intent intent = (Intent) value;
      this.fragment.startActivity(intent);
      return kotlin.Unit.INSTANCE;
   }
}
