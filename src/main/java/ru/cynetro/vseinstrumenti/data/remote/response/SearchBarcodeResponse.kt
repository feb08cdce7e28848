/*
 * Result of a barcode search, holding one required redirect.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.Redirect

class SearchBarcodeResponse(
    val redirect: Redirect
)
