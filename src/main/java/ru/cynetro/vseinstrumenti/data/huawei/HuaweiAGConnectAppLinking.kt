/*
 * Sets up app-link handling, reporting a nullable Redirect and UtmParams on success or a Throwable
 * on failure.
 */
package ru.cynetro.vseinstrumenti.data.huawei

import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.UtmParams

interface HuaweiAGConnectAppLinking {

    fun setup(
        onSuccessListener: (Redirect?, UtmParams?) -> Unit,
        onFailureListener: (Throwable) -> Unit
    )
}
