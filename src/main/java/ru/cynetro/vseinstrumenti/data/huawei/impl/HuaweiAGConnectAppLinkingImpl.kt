package ru.cynetro.vseinstrumenti.data.huawei.impl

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
        onSuccessListener: (String?, String?) -> Unit,
        onFailureListener: (Exception) -> Unit
    ) {

    }
}
