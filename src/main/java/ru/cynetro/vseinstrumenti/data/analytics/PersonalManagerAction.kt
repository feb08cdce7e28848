/*
 * Copy and call actions. toString returns the value, so CALL prints "call".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class PersonalManagerAction(val value: String) {
    COPY_PHONE("copy_phone"),
    COPY_EMAIL("copy_email"),
    CALL("call");

    override fun toString(): String {
        return value
    }
}
