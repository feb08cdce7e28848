/*
 * Dagger factory that builds a new BonusesActionHandler on every get call from the
 * PaymentStateHolder and EventChannel that its two providers supply.
 */
package app.spay;

public final class BonusesActionHandlerProvider implements dagger.internal.Factory {
   public final PaymentStateHolderProvider paymentStateHolder;
   public final javax.inject.Provider eventChannel;

   public BonusesActionHandlerProvider(PaymentStateHolderProvider paymentStateHolder, javax.inject.Provider eventChannel) {
      this.paymentStateHolder = paymentStateHolder;
      this.eventChannel = eventChannel;
   }

   @Override
   public final Object get() {
      // The casts fail with ClassCastException if a provider returns another type.
      return new BonusesActionHandler((PaymentStateHolder)this.paymentStateHolder.get(), (EventChannel)this.eventChannel.get());
   }
}
