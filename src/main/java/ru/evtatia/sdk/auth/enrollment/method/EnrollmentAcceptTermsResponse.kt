/*
 * Models the accept-terms answer as a sealed type with a success variant holding the next process
 * and an error variant. A Gson deserializer picks the variant from the JSON's shape.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.model.ProcessError

/** The answer to accepting the terms: the process's next step, or an error. */
@JsonAdapter(AcceptTermsResponseDeserializer::class)
sealed class EnrollmentAcceptTermsResponse

data class EnrollmentAcceptTermsSuccessResponse(@SerializedName("process") val process: EnrollmentProcess) : EnrollmentAcceptTermsResponse()

data class EnrollmentAcceptTermsErrorResponse(@SerializedName("error") val error: ProcessError) : EnrollmentAcceptTermsResponse()

internal class AcceptTermsResponseDeserializer : JsonDeserializer<EnrollmentAcceptTermsResponse> {
    /**
     * Any object with an `error` key becomes the error variant, even if it also has `process`;
     * every other object is read as success. `asJsonObject` throws when the JSON is not an object.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EnrollmentAcceptTermsResponse =
        if (json.asJsonObject.has("error")) context.deserialize(json, EnrollmentAcceptTermsErrorResponse::class.java)
        else context.deserialize(json, EnrollmentAcceptTermsSuccessResponse::class.java)
}
