package ru.cynetro.vseinstrumenti.data.huawei.impl

import android.content.Context
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigParams
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigService

class HuaweiRemoteConfigImpl(private val context: Context) : RemoteConfigService {

    /**
     * This returns -1 for every parameter. Nothing is fetched, so successCallback runs at once, and
     * init ignores both intervals.
     */
    override fun getLongValue(param: RemoteConfigParams): Long {
        return -1L
    }

    override fun init(minFetchInterval: Long, fetchTimeoutInSecond: Long) {}

    override fun fetchAndActivate(successCallback: () -> Unit) = successCallback()

}
