package ru.evtatia.sdk.auth.router

import android.app.Activity
import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import ru.evtatia.sdk.auth.Process

/**
 * Moves the flow between its screens: a process's next step opens the screen [ProcessMapper]
 * gives for it, a finished process ends the flow with [Activity.RESULT_OK] (and its access token).
 */
class Router {
    internal var navController: NavController? = null
    internal var processMapper: ProcessMapper = ProcessMapper()
    internal var finisher: ((Int, Intent?) -> Unit)? = null

    fun showProcess(process: Process) {
        when (val target = processMapper.map(process)) {
            is Destination -> navigate(target)
            is Completion -> finish(target.accessToken)
        }
    }

    fun navigate(destination: Destination) {
        navController?.navigate(destination.id, destination.args, NavOptions.Builder().setLaunchSingleTop(true).build())
    }

    /** Back to the first screen of the flow, which starts its process again. */
    fun restart() {
        navController?.let { controller -> controller.popBackStack(controller.graph.startDestinationId, false) }
    }

    fun back() {
        if (navController?.popBackStack() != true) close()
    }

    /** Ends the flow unfinished. */
    fun close() {
        finisher?.invoke(Activity.RESULT_CANCELED, null)
    }

    fun finish(accessToken: String?) {
        finisher?.invoke(Activity.RESULT_OK, Intent().putExtra(EXTRA_ACCESS_TOKEN, accessToken))
    }

    companion object {
        const val EXTRA_ACCESS_TOKEN = "ru.evtatia.sdk.auth.extra.ACCESS_TOKEN"
    }
}
