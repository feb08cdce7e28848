/*
 * Two quick-checkout method values: BY_MYSELF and CALL_ME.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

enum class QuickCheckoutMethod {
    BY_MYSELF,
    CALL_ME
}
