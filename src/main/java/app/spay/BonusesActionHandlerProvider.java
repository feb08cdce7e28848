package app.spay;

/**
 * Each get call builds a new BonusesActionHandler from the current state holder and event channel.
 */
public final class BonusesActionHandlerProvider implements c8.d_2 {
   public final PaymentStateHolderProvider paymentStateHolder;
   public final g9.a_2 eventChannel;

   public BonusesActionHandlerProvider(PaymentStateHolderProvider paymentStateHolder, g9.a_2 eventChannel) {
      this.paymentStateHolder = paymentStateHolder;
      this.eventChannel = eventChannel;
   }

   @Override
   public final Object get() {
      return new BonusesActionHandler((PaymentStateHolder)this.paymentStateHolder.get(), (EventChannel)this.eventChannel.get());
   }
}
