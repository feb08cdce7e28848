package ru.jalladex.sigma.models.utils

/**
 * How a rule joins its conditions: all of them (And) or any of them (Or).
 */
enum class ConditionalStatement {
    And,
    Or;

    companion object {
        /** "and" / "or" in any case; anything else gives null. */
        fun parse(value: String?): ConditionalStatement? =
            entries.firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) }
    }
}
