/*
 * ErrorBase subclass with one constructor that takes a String.
 */
package app.spay;

public final class ErrorMessage extends ErrorBase {
    public ErrorMessage(String message) {
    }
}
