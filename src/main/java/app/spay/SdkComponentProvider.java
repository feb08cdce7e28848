package app.spay;

public final class SdkComponentProvider implements c8.d_2 {
   public final g9.a_2 scope;

   public SdkComponentProvider(g9.a_2 scope) {
      this.scope = scope;
   }

   @Override
   public final Object get() {
      kotlinx.coroutines.M_2 coroutineContext = (kotlinx.coroutines.M_2) this.scope.get();
      // Each get call builds a new SdkComponentImpl on the scope the provider returns.
      return (SdkComponent) c8.j_2.e(new SdkComponentImpl(coroutineContext));
   }
}
