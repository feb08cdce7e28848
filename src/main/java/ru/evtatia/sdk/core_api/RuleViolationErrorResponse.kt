/*
 * Error body that keeps the violated rule as a raw JSON tree with an optional description. ruleTo
 * converts that tree into any class the caller names, using the shared Jackson mapper.
 */
package ru.evtatia.sdk.core_api

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode

data class RuleViolationErrorResponse(@JsonProperty("rule") val rule: JsonNode,
                                      @JsonProperty("description") val description: String?
) : ApiErrorBodyResponse() {

    @Throws(JsonProcessingException::class)
    fun <T> ruleTo(errorClass: Class<T>): T {
        return Serializer.getJacksonObjectMapper().treeToValue(rule, errorClass)
    }

}
