/*
 * PaymentPayload subclass that carries an integer code and a String label.
 */
package app.spay;

public final class PairHolder extends PaymentPayload {
    public final int code;
    public final String label;

    public PairHolder(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
