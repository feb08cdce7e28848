package ru.cynetro.vseinstrumenti.ui.postpay;

public abstract class PostpayClassNames {
    /**
     * This is a plain string, so renaming or moving the class leaves it stale.
     */
    public static String className = "ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractViewModel";
}
