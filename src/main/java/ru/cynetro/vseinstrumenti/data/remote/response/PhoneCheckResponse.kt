/*
 * Wraps one PhoneCheckInfo, which Gson maps from the JSON key check.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.PhoneCheckInfo

data class PhoneCheckResponse(
    val check: PhoneCheckInfo
)
