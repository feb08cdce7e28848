package app.spay;

public final class ConfirmViewModelProvider implements dagger.internal.Factory {
   public final PaymentInteractorProvider paymentInteractor;
   public final javax.inject.Provider sdkComponent;
   public final javax.inject.Provider eventChannel;
   public final javax.inject.Provider screenStateHolder;

   /**
    * The last three parameters share the type javax.inject.Provider, so the compiler cannot check their order. A
    * swap fails only at the casts in get.
    */
   public ConfirmViewModelProvider(PaymentInteractorProvider paymentInteractor, javax.inject.Provider sdkComponent, javax.inject.Provider eventChannel, javax.inject.Provider screenStateHolder) {
      this.paymentInteractor = paymentInteractor;
      this.sdkComponent = sdkComponent;
      this.eventChannel = eventChannel;
      this.screenStateHolder = screenStateHolder;
   }

   @Override
   public final Object get() {
      return new ConfirmViewModel((PaymentInteractor)this.paymentInteractor.get(), (SdkComponent)this.sdkComponent.get(), (EventChannel)this.eventChannel.get(), (ScreenStateHolder)this.screenStateHolder.get());
   }
}
