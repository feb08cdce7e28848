package app.spay;

public final class ConfirmViewModelProvider implements c8.d_2 {
   public final PaymentInteractorProvider paymentInteractor;
   public final g9.a_2 sdkComponent;
   public final g9.a_2 eventChannel;
   public final g9.a_2 screenStateHolder;

   /**
    * The last three parameters share the type g9.a_2, so the compiler cannot check their order. A
    * swap fails only at the casts in get.
    */
   public ConfirmViewModelProvider(PaymentInteractorProvider paymentInteractor, g9.a_2 sdkComponent, g9.a_2 eventChannel, g9.a_2 screenStateHolder) {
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
