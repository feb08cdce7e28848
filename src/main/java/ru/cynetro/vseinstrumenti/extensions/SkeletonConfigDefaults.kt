@file:JvmName("SkeletonConfigDefaults")

package ru.cynetro.vseinstrumenti.extensions

import android.content.Context
import com.faltenreich.skeletonlayout.SkeletonConfig

/** Java-callable form of SkeletonConfig.default(context), whose name is a Java keyword. */
fun defaultSkeletonConfig(companion: SkeletonConfig.Companion, context: Context): SkeletonConfig = companion.default(context)
