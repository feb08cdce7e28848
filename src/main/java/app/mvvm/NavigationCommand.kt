package app.mvvm

import android.content.Intent
import androidx.navigation.s_2
import androidx.navigation.v_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A closed set of navigation requests, so a when over them can be exhaustive without an else
 * branch.
 */
sealed class NavigationCommand {

    data class Activity(val intent: Intent): NavigationCommand()

    data class To(val directions: s_2, val navOptions: v_2? = null) : NavigationCommand()

    data class BottomDialog(val dialog: BottomSheetDialogFragment): NavigationCommand()

    data class Chooser(val intent: Intent, val title: String) : NavigationCommand()

    object BackCommand : NavigationCommand()

}
