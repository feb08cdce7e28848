package ru.cynetro.vseinstrumenti.ui.postpay;

public abstract class PostpayAltClassNames {
    /**
     * Holds the same string as PostpayClassNames and must be edited alongside it.
     */
    public static String className = "ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractViewModel";
}
