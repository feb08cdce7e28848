package validation

import android.util.Patterns

/** Patterns that input is checked against. */
object ValidationPatterns {
    /** An e-mail address. */
    val emailPattern: String = Patterns.EMAIL_ADDRESS.pattern()
}
