/*
 * Carries the required redirect returned after parsing a URL.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.Redirect

data class ParseUrlResponse(
    val redirect: Redirect
)
