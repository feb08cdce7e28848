/*
 * Supplies a constant provider whose invocation always returns true.
 */
package app.spay

object AlwaysTrueProvider : () -> Any {
    override fun invoke(): Any {
        return true
    }
}
