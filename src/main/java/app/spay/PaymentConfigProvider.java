package app.spay;

/**
 * Each get call builds a new default PaymentConfig; this provider has no dependencies.
 */
public final class PaymentConfigProvider implements c8.d_2 {

    @Override
    public final Object get() {
        return (PaymentConfig) c8.j_2.e(new PaymentConfig());
    }
}
