/*
 * Callback that receives a DialogLocationRequestError through its single method.
 */
package ru.cynetro.vseinstrumenti.ui.regions;

public interface LocationRequestErrorCallback {
    void onLocationRequestError(DialogLocationRequestError dialogLocationRequestError);
}
