/*
 * Holds an app token with its creation time and an optional auth type, giving value-based equality
 * and hashing over all three fields.
 */
package app.spay

class AppTokenModel(
    val token: String,
    val createTime: Long,
    val typeAuth: PaymentAuthType?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppTokenModel) return false
        if (token != other.token) return false
        if (createTime != other.createTime) return false
        // The auth type is compared by reference rather than by equals, so two null values match.
        return typeAuth === other.typeAuth
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + (typeAuth?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppTokenModel(code=, state=, token=$token, createTime=$createTime, typeAuth=$typeAuth)"
    }
}
