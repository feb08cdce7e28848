/*
 * Stage holding a phone number. It equals another of its type only when the numbers match, and its
 * hash is the number's hash.
 */
package app.spay

class WebViewAuthorizationWithPhoneNumber(val number: String) : Stage() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebViewAuthorizationWithPhoneNumber) return false
        if (number != other.number) return false
        return true
    }

    override fun hashCode(): Int {
        return number.hashCode()
    }

    override fun toString(): String {
        return "HandleWebViewAuthorizationWithPhoneNumber(number=$number)"
    }
}
