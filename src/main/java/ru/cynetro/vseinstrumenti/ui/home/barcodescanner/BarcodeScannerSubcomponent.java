/*
 * Abstract class with no members; it declares only its own type.
 */
package ru.cynetro.vseinstrumenti.ui.home.barcodescanner;

public abstract class BarcodeScannerSubcomponent {
}
