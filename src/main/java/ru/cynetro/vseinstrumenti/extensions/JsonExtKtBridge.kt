/*
 * Kotlin view of the top-level functions that JsonExtKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import com.google.gson.JsonElement
import com.google.gson.JsonObject

fun JsonObject.getJsonElementOrNull(memberName: String): JsonElement? = JsonExtKt.getJsonElementOrNull(this, memberName)
