package ru.cynetro.vseinstrumenti.data.repo

import android.content.Context
import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat
import ru.cynetro.vseinstrumenti.BuildConfig

/**
 * Facts about the installed app: its name, icon, version and build type.
 */
class AppInfoRepository {

    /** A release build always talks to the release server; other builds may pick another one. */
    fun isDefaultEnvironment(): Boolean = BuildConfig.BUILD_TYPE == "release"

    companion object {

        private fun packageInfo(context: Context): PackageInfo =
            context.packageManager.getPackageInfo(context.packageName, 0)

        fun getVersionName(context: Context): String = packageInfo(context).versionName.orEmpty()

        fun getVersionCode(context: Context): Long = PackageInfoCompat.getLongVersionCode(packageInfo(context))

        fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

        fun getIconRes(context: Context): Int = context.applicationInfo.icon

        fun getBuildType(context: Context): String = BuildConfig.BUILD_TYPE
    }
}
