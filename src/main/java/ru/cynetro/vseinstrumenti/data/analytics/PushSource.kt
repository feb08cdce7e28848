/*
 * Maps each of the four push sources to a string, and toString returns that string, not the name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class PushSource(val value: String) {
    WEBIM("webim"),
    FIREBASE("firebase"),
    MINDBOX("mindbox"),
    HUAWEI("huawei");

    override fun toString(): String = value
}
