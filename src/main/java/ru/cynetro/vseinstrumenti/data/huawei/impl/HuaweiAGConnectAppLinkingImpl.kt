/*
 * Creates the app-linking handler for an Activity and an AnalyticsManager, and getInstance builds
 * a new object on each call. setup has an empty body, so neither the success listener nor the
 * failure listener is ever invoked.
 */
package ru.cynetro.vseinstrumenti.data.huawei.impl

import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.UtmParams
import android.app.Activity
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.huawei.HuaweiAGConnectAppLinking

class HuaweiAGConnectAppLinkingImpl(
    val activity: Activity,
    val analyticsManager: AnalyticsManager
) : HuaweiAGConnectAppLinking {


    companion object {
        @JvmStatic
        fun getInstance(activity: Activity, analyticsManager: AnalyticsManager): HuaweiAGConnectAppLinking {
            return HuaweiAGConnectAppLinkingImpl(activity, analyticsManager)
        }
    }

    override fun setup(
        onSuccessListener: (Redirect?, UtmParams?) -> Unit,
        onFailureListener: (Throwable) -> Unit
    ) {

    }
}
