/*
 * Sealed set of lifecycle events, each case carrying the arguments of the matching Activity or
 * Fragment callback, so lifecycle moments can be passed around and matched as values.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

sealed class ActivityEvent {
    data class BeforeOnCreate(val savedInstanceState: Bundle?) : ActivityEvent()
    /**
     * A plain class rather than a data class, so two events with equal codes and data compare by
     * identity, not by value.
     */
    class OnActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : ActivityEvent()
    data class OnCreate(val savedInstanceState: Bundle?) : ActivityEvent()
    object OnDestroy : ActivityEvent()
    data class OnDestroyView(val fragment: Fragment) : ActivityEvent()
    object OnPause : ActivityEvent()
    object OnResume : ActivityEvent()
    data class OnSaveInstanceState(val outState: Bundle) : ActivityEvent()
    object OnStart : ActivityEvent()
    data class OnStop(val fragment: Fragment) : ActivityEvent()
    data class OnViewCreated(val view: View, val savedInstanceState: Bundle?) : ActivityEvent()
}
