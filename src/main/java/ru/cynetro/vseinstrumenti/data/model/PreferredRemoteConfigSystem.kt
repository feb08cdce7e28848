/*
 * Lists remote config providers. toString gives the lowercase constant name, such as "firebase".
 */
package ru.cynetro.vseinstrumenti.data.model

enum class PreferredRemoteConfigSystem {
    FIREBASE,
    VARIOQUB,
    HUAWEI,
    SIGMA;

    override fun toString(): String {
        return super.toString().lowercase()
    }
}
