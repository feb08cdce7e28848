/*
 * Callback that moves the camera to the selected point at zoom 16, and does nothing when no point
 * is selected.
 */
package ru.cynetro.vseinstrumenti.ui.shops.map

internal class MoveToSelectedCallback(private val fragment: ShopsMapFragment) : Function1<Void?, Unit> {
    override fun invoke(p1: Void?) {
        fragment.selectedPoint?.let {
            fragment.moveCamera(it, 16f)
        }
    }
}
