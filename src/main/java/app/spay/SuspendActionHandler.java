package app.spay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class SuspendActionHandler {
  public abstract Object handle(Object input, kotlinx.coroutines.CoroutineDispatcher scope, Continuation template);

  /**
   * The suspension marker is passed through. Any other result from handle is dropped in favour of
   * kotlin.Unit.INSTANCE.
   */
  public final Object runHandler(Object input, kotlinx.coroutines.CoroutineDispatcher scope, Continuation template) {
    Object result = handle(input, scope, template);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return kotlin.Unit.INSTANCE;
  }
}
