/*
 * Collects flow values as ConsumableEvent objects and hands each to handleIfNotHandled with a new
 * ActivityActionHandler bound to the stored RedirectActivity; a value of another type fails the
 * cast with ClassCastException.
 */
package app.spay;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.RedirectActivity;

public final class ActionEmitter implements FlowCollector {
   public final RedirectActivity activity;

   public ActionEmitter(RedirectActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      ((ConsumableEvent) value).handleIfNotHandled(new ActivityActionHandler(this.activity));
      return kotlin.Unit.INSTANCE;
   }
}
