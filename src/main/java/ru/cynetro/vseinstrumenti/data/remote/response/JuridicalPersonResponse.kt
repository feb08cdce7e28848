/*
 * Carries one JuridicalPerson read from the JSON key juristic_person, possibly null.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson

data class JuridicalPersonResponse(
    @SerializedName("juristic_person")
    val juridicalPerson: JuridicalPerson?
)
