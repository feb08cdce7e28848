/*
 * Kotlin view of the top-level functions that IntentExtensionsKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

fun Intent.canResolve(pm: PackageManager): Boolean = IntentExtensionsKt.canResolve(this, pm)

fun Intent.mergeData(utmUri: Uri) = IntentExtensionsKt.mergeData(this, utmUri)

/** Whether an app on the device handles the intent (the map screen offers only the route apps that are installed). */
fun Context.canResolve(intent: Intent): Boolean = intent.canResolve(packageManager)
