/*
 * Turns a navigation Bundle into the typed arguments of the specification screen. fromBundle reads
 * each key in turn. productId and specifications are required and must be non-null, or an
 * IllegalArgumentException names the argument. productDigitalId and productSku fall back to null
 * when their keys are absent.
 */
package ru.cynetro.vseinstrumenti.ui.product.specification

import android.os.Bundle
import androidx.navigation.NavArgs
import ru.cynetro.vseinstrumenti.data.model.SpecificationPage

data class SpecificationFragmentArgs(
    val productId: String,
    val specifications: Array<SpecificationPage>,
    val productDigitalId: String?,
    val productSku: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpecificationFragmentArgs {
            // The class loader is set before any read so that the parcelled SpecificationPage
            // items can be unmarshalled with this app's classes.
            bundle.classLoader = SpecificationFragmentArgs::class.java.classLoader
            val __productId : String
            if (bundle.containsKey("productId")) {
                __productId = bundle.getString("productId") ?:
                        throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            // An absent key and a key holding null both yield null here, so the result cannot tell
            // them apart.
            val __productDigitalId : String?
            if (bundle.containsKey("productDigitalId")) {
                __productDigitalId = bundle.getString("productDigitalId")
            } else {
                __productDigitalId = null
            }
            val __productSku : String?
            if (bundle.containsKey("productSku")) {
                __productSku = bundle.getString("productSku")
            } else {
                __productSku = null
            }
            val __specifications : Array<SpecificationPage>?
            if (bundle.containsKey("specifications")) {
                // getParcelableArray returns a Parcelable array, so each element is cast to
                // SpecificationPage. An element of another type throws ClassCastException instead
                // of the IllegalArgumentException below.
                __specifications =
                        bundle.getParcelableArray("specifications")?.map { it as SpecificationPage }?.toTypedArray()
                if(__specifications == null) {
                    throw IllegalArgumentException("Argument \"specifications\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"specifications\" is missing and does not have an android:defaultValue")
            }
            return SpecificationFragmentArgs(__productId, __specifications, __productDigitalId, __productSku)
        }
    }
}
