/*
 * When invoked, opens ErrorActivity showing the error's stack trace under a fixed header.
 */
package app.spay

import android.content.Intent
import java.io.PrintWriter
import java.io.StringWriter
import spay.sdk.RedirectActivity

class ShowErrorScreenAction(
    private val activity: RedirectActivity,
    private val error: Throwable
) : () -> Unit {

    override fun invoke() {
        val sw = StringWriter()
        // The trace is written to memory so it can travel as a string extra.
        error.printStackTrace(PrintWriter(sw))

        val intent = Intent(activity.baseContext, ErrorActivity::class.java)
        // NEW_TASK is required because the activity starts from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("error_header", "Oops!")
        intent.putExtra("stack_trace", sw.toString())

        activity.applicationContext.startActivity(intent)
    }
}
