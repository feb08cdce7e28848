/*
 * Opens a URI with an ACTION_VIEW intent; requireActivity throws if the fragment is not attached
 * to an activity.
 */
package app.spay

import android.content.Intent
import android.net.Uri

class OpenUriLambda(
    private val fragment: UserDataFragment
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        fragment.requireActivity().startActivity(intent)
    }
}
