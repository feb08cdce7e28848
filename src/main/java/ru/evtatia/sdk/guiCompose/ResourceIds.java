/*
 * Integer ids of the four font resources, light to bold, that YooFontsKt pairs with font weights.
 */
package ru.evtatia.sdk.guiCompose;

public abstract class ResourceIds {
    public static final int fontLightRes = 2131296258;
    public static final int fontRegularRes = 2131296259;
    public static final int fontMediumRes = 2131296260;
    public static final int fontBoldRes = 2131296262;
}
