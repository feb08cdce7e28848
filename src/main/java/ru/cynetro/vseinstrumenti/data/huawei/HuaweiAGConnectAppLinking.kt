package ru.cynetro.vseinstrumenti.data.huawei

interface HuaweiAGConnectAppLinking {

    /**
     * Results arrive only through the two callbacks, not as a return value.
     */
    fun setup(
        onSuccessListener: (String?, String?) -> Unit,
        onFailureListener: (Exception) -> Unit
    )
}
