/*
 * Keeps the full generic type HashMap<String, QrReceiptCode> at runtime, so Gson can deserialize
 * JSON into that map.
 */
package ru.cynetro.vseinstrumenti.data.prefs

import com.google.gson.reflect.TypeToken
import ru.cynetro.vseinstrumenti.data.model.QrReceiptCode
import java.util.HashMap

class ReceiptCodesMapTypeToken internal constructor() : TypeToken<HashMap<String, QrReceiptCode>>()
