/*
 * Wraps the juristic_persons list and implements Emptyable over it.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import app.mvvm.Emptyable
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson

data class JuridicalPersonsListResponse(
    @SerializedName("juristic_persons")
    val juridicalPersons: List<JuridicalPerson>?
) : Emptyable {
    /**
     * A null list counts as empty, so callers need no separate null check.
     */
    override fun isEmpty(): Boolean {
        return juridicalPersons == null || juridicalPersons.isEmpty()
    }
}
