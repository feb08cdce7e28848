/*
 * Kotlin view of the top-level functions that SkeletonExtensionsKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.content.Context
import com.faltenreich.skeletonlayout.SkeletonConfig

fun SkeletonConfig.Companion.applySkeletonStyle(context: Context): SkeletonConfig =
    SkeletonExtensionsKt.applySkeletonStyle(this, context)
