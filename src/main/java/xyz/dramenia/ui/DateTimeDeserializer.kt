/*
 * One class serves Gson as both deserializer and serializer for joda DateTime, so a value written
 * and read back keeps its text form, offset included.
 */
package xyz.dramenia.ui

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.DateTime

/**
 * Reads and writes joda DateTime as ISO-8601 text ("2024-05-01T10:15:30.000+03:00").
 */
class DateTimeDeserializer : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
    /**
     * A non-primitive element makes asString throw; text that is not ISO-8601 makes DateTime.parse
     * throw IllegalArgumentException.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): DateTime =
        DateTime.parse(json.asString)

    /**
     * DateTime.toString writes ISO-8601 with milliseconds and offset, the same form parse reads
     * back.
     */
    override fun serialize(src: DateTime, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(src.toString())
}
