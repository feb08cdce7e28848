/*
 * Thrown for an unrecognized option, with the message "Unknown option: " followed by the option.
 */
package app.spay

data class UnknownFeatureOptionException(val option: String) : IllegalStateException("Unknown option: $option") {
    override fun toString(): String = "UnknownFeatureOption(option=$option)"
}
