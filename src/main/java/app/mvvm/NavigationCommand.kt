/*
 * Sealed set of navigation requests: start an activity, follow NavDirections with optional
 * NavOptions, show a bottom sheet, open a titled chooser, or go back. Back is an object because it
 * carries no data.
 */
package app.mvvm

import android.content.Intent
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

sealed class NavigationCommand {

    data class ActivityCommand(val intent: Intent): NavigationCommand()

    data class ToCommand(val directions: NavDirections, val navOptions: NavOptions? = null) : NavigationCommand()

    data class BottomDialogCommand(val dialog: BottomSheetDialogFragment): NavigationCommand()

    data class ChooserCommand(val intent: Intent, val title: String) : NavigationCommand()

    object Back : NavigationCommand()

}
