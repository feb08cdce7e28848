package app.spay;

public final class SdkComponentProvider implements dagger.internal.Factory {
   public final javax.inject.Provider scope;

   public SdkComponentProvider(javax.inject.Provider scope) {
      this.scope = scope;
   }

   @Override
   public final Object get() {
      kotlinx.coroutines.CoroutineScope coroutineContext = (kotlinx.coroutines.CoroutineScope) this.scope.get();
      // Each get call builds a new OrderScreenViewModel on the scope the provider returns.
      return (SdkComponent) dagger.internal.Preconditions.checkNotNullFromProvides(new OrderScreenViewModel(coroutineContext));
   }
}
