package app.spay;

/**
 * Single shared instance that declares no fields of its own.
 */
public final class SingletonAdapterItem extends PaymentResultBase {
  public static final SingletonAdapterItem INSTANCE = new SingletonAdapterItem();
}
