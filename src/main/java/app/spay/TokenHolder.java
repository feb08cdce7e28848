/*
 * Holds one mutable text value, which starts as null.
 */
package app.spay;

public final class TokenHolder {
    public String text;
}
