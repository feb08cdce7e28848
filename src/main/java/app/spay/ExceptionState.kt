/*
 * Wraps a Stage in an AbstractStub; toString labels it HandleException.
 */
package app.spay

data class ExceptionState(
    val exception: Stage
) : AbstractStub() {

    override fun toString(): String = "HandleException(exception=$exception)"
}
