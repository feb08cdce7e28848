/*
 * Sealed parcelable root for process errors; its subclasses must share its module and package.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcelable

sealed class ProcessError : Parcelable
