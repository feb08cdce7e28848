/*
 * A shared click listener whose onClick does nothing for any view.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
