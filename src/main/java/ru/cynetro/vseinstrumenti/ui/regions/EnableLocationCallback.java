/*
 * Single-method callback that receives an EnableLocationBottomDialog from the selfdelivery
 * package.
 */
package ru.cynetro.vseinstrumenti.ui.regions;

import ru.cynetro.vseinstrumenti.ui.selfdelivery.EnableLocationBottomDialog;

public interface EnableLocationCallback {
    void onEnableLocationDialog(EnableLocationBottomDialog enableLocationBottomDialog);
}
