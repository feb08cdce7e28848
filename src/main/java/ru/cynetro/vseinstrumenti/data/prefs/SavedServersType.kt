/*
 * Captures the generic type List<String> so Gson can deserialize a JSON string array.
 */
package ru.cynetro.vseinstrumenti.data.prefs

import com.google.gson.reflect.TypeToken

class SavedServersType internal constructor() : TypeToken<List<String>>()
