/*
 * Sealed exception base that is also Parcelable, so failures can be thrown or parcelled.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcelable

sealed class Failure : Exception(), Parcelable
