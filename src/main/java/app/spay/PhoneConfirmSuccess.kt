/*
 * Success result that carries the confirmed phone and passes it to the ConfirmWrongCodeParams
 * parent. Equality and hashing use only the phone.
 */
package app.spay

class PhoneConfirmSuccess(
    val phone: String,
) : ConfirmWrongCodeParams(phone) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneConfirmSuccess) return false
        if (phone != other.phone) return false
        return true
    }

    override fun hashCode(): Int {
        return phone.hashCode()
    }

    override fun toString(): String {
        return "ConfirmSuccess(phone=$phone)"
    }
}
