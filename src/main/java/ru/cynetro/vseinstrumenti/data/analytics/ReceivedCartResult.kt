/*
 * Three result codes, two prefixed "fail_" and one "success". toString prints each as its value.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ReceivedCartResult(val value: String) {
    FAIL_OLD_LINK("fail_old_link"),
    FAIL_OTHER("fail_other"),
    SUCCESS("success");

    override fun toString(): String {
        return value
    }
}
