/*
 * Gson wrapper reading a nullable InstallmentPlan from the "installment_plan" JSON field.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.InstallmentPlan

data class InstallmentPlanResponse(
    @SerializedName("installment_plan")
    val installmentPlan: InstallmentPlan?
)
