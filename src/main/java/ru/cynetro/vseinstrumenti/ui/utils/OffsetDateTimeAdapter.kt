/*
 * Lets Gson read and write OffsetDateTime as ISO-8601 text with an offset, using one formatter in
 * both directions so written values parse back. Reading turns empty, unreadable or badly formatted
 * values into null instead of throwing.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OffsetDateTimeAdapter : TypeAdapter<OffsetDateTime>() {
    /**
     * ISO_OFFSET_DATE_TIME requires an offset, so a timestamp without one fails to parse and is
     * read as null.
     */
    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    override fun read(reader: JsonReader?): OffsetDateTime? {
        try {
            return reader?.nextString()?.takeIf { it.isNotEmpty() }?.let { OffsetDateTime.parse(it, formatter) }

        } catch (e: Exception) {
            // Values that can't be read or parsed become null
        }

        return null
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter?, value: OffsetDateTime?) {
        // A null value is written as JSON null; anything else is formatted as an ISO offset
        // string.
        if (value == null) writer?.nullValue()
        else writer?.value(formatter.format(value))
    }
}
