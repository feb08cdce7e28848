/*
 * Thrown when a required field is null; the response text appears both in the message and in
 * response.
 */
package app.spay;

public final class MissingFieldException extends IllegalStateException {
  public final String response;

  public MissingFieldException(String response) {
    super("Required field is null at the response " + response);
    this.response = response;
  }
}
