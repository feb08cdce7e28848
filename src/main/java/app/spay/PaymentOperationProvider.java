/*
 * Dagger factory that creates a new PaymentOperation on every get call from the PaymentInteractor,
 * SdkComponent and EventChannel that its providers supply.
 */
package app.spay;

public final class PaymentOperationProvider implements dagger.internal.Factory {
   public final PaymentInteractorProvider paymentInteractor;
   public final javax.inject.Provider sdkComponent;
   public final javax.inject.Provider eventChannel;

   /**
    * The parameter order differs from both the fields and the PaymentOperation arguments, and
    * paymentInteractor comes last. The two javax.inject.Provider arguments must be SdkComponent
    * then EventChannel, because a swap still compiles.
    */
   public PaymentOperationProvider(javax.inject.Provider sdkComponent, javax.inject.Provider eventChannel, PaymentInteractorProvider paymentInteractor) {
      this.paymentInteractor = paymentInteractor;
      this.sdkComponent = sdkComponent;
      this.eventChannel = eventChannel;
   }

   @Override
   public final Object get() {
      return new PaymentOperation((PaymentInteractor)this.paymentInteractor.get(),(SdkComponent) this.sdkComponent.get(), (EventChannel)this.eventChannel.get());
   }
}
