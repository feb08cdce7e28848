/*
 * Screen action carrying the new checkbox state; two instances are equal exactly when their
 * isChecked values match.
 */
package app.spay;

public final class UpdateCheckBoxAgreementStatus extends ScreenAction {
  public final boolean isChecked;

  public UpdateCheckBoxAgreementStatus(boolean isChecked) {
    this.isChecked = isChecked;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof UpdateCheckBoxAgreementStatus)) {
      return false;
    }
    return this.isChecked == ((UpdateCheckBoxAgreementStatus) obj).isChecked;
  }

  @Override
  public final int hashCode() {
    boolean checked = this.isChecked;
    // Yields 1 for true and 0 for false, consistent with equals.
    return checked ? 1 : checked ? 1 : 0;
  }

  @Override
  public final String toString() {
    return "UpdateCheckBoxAgreementStatus(isChecked=" + this.isChecked + ')';
  }
}
