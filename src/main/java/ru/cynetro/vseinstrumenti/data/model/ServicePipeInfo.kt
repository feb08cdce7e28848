package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The block notice that the server puts under "sp_service_info" in an error body.
 */
@Parcelize
class ServicePipeInfo : Parcelable
