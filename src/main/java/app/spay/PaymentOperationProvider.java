package app.spay;

public final class PaymentOperationProvider implements c8.d_2 {
   public final PaymentInteractorProvider paymentInteractor;
   public final g9.a_2 sdkComponent;
   public final g9.a_2 eventChannel;

   /**
    * The interactor comes last in the constructor but first in the fields and in the
    * PaymentOperation arguments.
    */
   public PaymentOperationProvider(g9.a_2 sdkComponent, g9.a_2 eventChannel, PaymentInteractorProvider paymentInteractor) {
      this.paymentInteractor = paymentInteractor;
      this.sdkComponent = sdkComponent;
      this.eventChannel = eventChannel;
   }

   @Override
   public final Object get() {
      return new PaymentOperation((PaymentInteractor)this.paymentInteractor.get(),(SdkComponent) this.sdkComponent.get(), (EventChannel)this.eventChannel.get());
   }
}
