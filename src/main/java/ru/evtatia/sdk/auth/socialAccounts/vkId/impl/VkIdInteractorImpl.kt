/*
 * Builds the settings the VK ID SDK needs and returns them as an Init action. It uses the stored
 * client secret key, the host app's label and launcher icon, its VK app id and its package
 * version. If the secret key or the icon is missing, it returns Cancel instead.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import android.content.Context
import androidx.core.content.ContextCompat
import com.vk.api.sdk.VK
import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.auth.main.VkClientLibverifyInfo
import com.vk.auth.main.VkClientUiInfo
import com.vk.superapp.core.SuperappConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.auth.socialAccounts.vkId.domain.VkIdSdkParameters
import ru.evtatia.sdk.auth.socialAccounts.vkId.repository.VkIdRepository

internal class VkIdInteractorImpl(
    private val vkIdRepository: VkIdRepository
) : VkIdInteractor {

    override suspend fun initVkSdk(context: Context): VkId.Action {
        // With no secret key, setup stops here, so no partial parameters are ever built.
        val appKey: String = vkIdRepository.getClientSecretKey() ?: return VkId.Action.Cancel

        val authLibConfig = VkClientAuthLibConfig.AuthModelData(
            appKey = appKey,
            verificationInfoConfig = VkClientLibverifyInfo.disabled(),
            true
        )
        // This one label is used twice: as the name in the VK UI and as the name in the app info
        // below.
        val appName = context.getString(context.applicationInfo.labelRes)

        val icon = ContextCompat.getDrawable(
            context,
            R.mipmap.ic_launcher
        ) ?: return VkId.Action.Cancel

        val uiInfo = VkClientUiInfo(
            icon = icon,
            appName = appName
        )

        val appInfo = SuperappConfig.AppInfo(
            name = appName,
            clientId = VK.getAppId(context).toString(),
            version = context.packageManager.getPackageInfo(context.packageName, 0)?.versionName ?: ""
        )

        // Only this path yields Init; both early exits above yield Cancel.
        return VkId.Action.Init(
            parameters = VkIdSdkParameters(
                authModelData = authLibConfig,
                uiInfo = uiInfo,
                appInfo = appInfo
            )
        )
    }
}
