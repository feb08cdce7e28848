/*
 * Keeps a weak reference to the activity the feedback UI should use, updated by lifecycle
 * callbacks that the constructor registers on the application. An activity's LifecycleRuleBinding
 * annotation decides whether it is taken on start or on resume, and unannotated activities are
 * taken on start. getWeakActivity records the hash of the activity it hands out. When that
 * activity is later destroyed, the listener gets onActivityDetached if it is not finishing and
 * onActivityFinished if it is. After a detach, the next setActivity reports onActivityReattached.
 */
package feedback.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.feedback.LifecycleRuleBinding
import java.lang.ref.WeakReference
import ru.ixrenia.pub.sdk.UxFbLifecycleRule
import xyz.dramenia.ui.empty

class ActivityTracker2(application: Application) : ActivityTracker {

    private var listener: ActivityListener? = null
    /**
     * Hash of the activity last returned by getWeakActivity, or 0. Only an activity matching it
     * triggers detach or finish callbacks, so an activity never handed out is ignored when
     * destroyed.
     */
    private var activityHash = 0
    private var activityRef = WeakReference<Activity?>(null)

    /**
     * Raised by a non-finishing destroy of the handed-out activity and lowered by the check that
     * setActivity posts, so one detach yields at most one reattach.
     */
    private var active = false

    override fun getWeakActivity(): WeakReference<Activity?> {
        // Refreshed on every call, so the hash follows the activity current at call time; an empty
        // reference stores 0.
        activityHash = activityRef.get()?.hashCode() ?: 0
        return activityRef
    }

    override fun getActivity(): Activity? = activityRef.get()

    init {
        String.empty()

        activityHash = 0

        application.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

                override fun onActivityDestroyed(activity: Activity) {
                    val uxFbLifecycleBinding = activity::class.annotations
                        .firstOrNull { it is LifecycleRuleBinding } as LifecycleRuleBinding?

                    if (uxFbLifecycleBinding != null) {
                        when (uxFbLifecycleBinding.lifecycleRule) {
                            UxFbLifecycleRule.ON_START, UxFbLifecycleRule.ON_RESUME -> {
                                // Not finishing means the system destroys it while keeping the
                                // task, as in a recreation, so the listener is told to detach
                                // rather than finish.
                                if (!activity.isFinishing) {
                                    if (activityHash == activity.hashCode()) {
                                        active = true
                                        listener?.onActivityDetached()
                                    }
                                } else {
                                    if (activityHash == activity.hashCode()) {
                                        listener?.onActivityFinished()
                                    }
                                }
                            }

                            else -> {

                            }
                        }
                    }
                }

                override fun onActivityPaused(activity: Activity) {}

                override fun onActivityResumed(activity: Activity) {
                    val uxFbLifecycleBinding = activity::class.annotations
                        .firstOrNull { it is LifecycleRuleBinding } as LifecycleRuleBinding?
                    if (uxFbLifecycleBinding != null) {
                        when (uxFbLifecycleBinding.lifecycleRule) {
                            UxFbLifecycleRule.ON_RESUME -> {
                                setActivity(activity)
                            }

                            else -> {

                            }
                        }
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

                override fun onActivityStarted(activity: Activity) {
                    // ON_START activities and activities without the annotation are taken here;
                    // ON_RESUME ones wait for onActivityResumed.
                    val uxFbLifecycleBinding = activity::class.annotations
                        .firstOrNull { it is LifecycleRuleBinding } as LifecycleRuleBinding?
                    if (uxFbLifecycleBinding != null) {
                        when (uxFbLifecycleBinding.lifecycleRule) {
                            UxFbLifecycleRule.ON_START -> {
                                setActivity(activity)
                            }

                            else -> {

                            }
                        }
                    } else {
                        setActivity(activity)
                    }
                }

                override fun onActivityStopped(activity: Activity) {}
            }
        )
    }

    override fun setListener(listener: ActivityListener?) {
        this.listener = listener
    }

    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)

        // The post runs on the view's queue after the current work. If the window or decor view is
        // missing, nothing is posted and active stays raised.
        activityRef.get()?.window?.decorView?.rootView?.post {
            if (active) {
                active = false
                listener?.onActivityReattached()
            }
        }
    }
}
