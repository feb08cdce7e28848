/*
 * Adapter item that carries one message string set at construction.
 */
package app.spay;

public final class ErrorMessage2 extends BaseAdapterItem {
  public final String message;

  public ErrorMessage2(String message) {
    this.message = message;
  }
}
