/*
 * Action carrying a no-arg callback. Equality and hash use the callback's own equals and hashCode,
 * so two actions match only when their function objects are equal.
 */
package app.spay

class PerformCreateOtpSdkAction(
  val effect: () -> Unit,
) : AbstractStub() {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is PerformCreateOtpSdkAction) {
      return false
    } else if (!(effect == other.effect)) {
      return false
    } else {
      return true
    }
  }

  override fun hashCode(): Int = effect.hashCode()

  override fun toString(): String = "PerformCreateOtpSdkAction(effect=$effect)"
}
