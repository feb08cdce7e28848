/*
 * Platform constants whose string form is the lowercase name, e.g. HUAWEI gives "huawei".
 */
package ru.cynetro.vseinstrumenti.data.repo

enum class Platform {
    ANDROID,
    HUAWEI;

    override fun toString(): String = name.lowercase()
}
