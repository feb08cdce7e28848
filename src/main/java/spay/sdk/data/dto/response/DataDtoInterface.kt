package spay.sdk.data.dto.response

/** A server answer that turns into a domain model; null when it holds none. */
interface DataDtoInterface {
    fun toModel(): Any?
}
