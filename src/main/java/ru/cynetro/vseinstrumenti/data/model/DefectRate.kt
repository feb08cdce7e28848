package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The product's defect-rate block; the app keeps it with the product and reads none of it.
 */
@Parcelize
class DefectRate : Parcelable
