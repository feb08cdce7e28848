/*
 * Holds a personal manager's contacts and reports emptiness through Emptyable; createdStub fills
 * each text field randomly with a sample value or null.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

import kotlin.random.Random

import app.mvvm.Emptyable

class PersonalManager(
    val image: String?,
    val name: String?,
    val phone: String?,
    @SerializedName("phone_interoffice")
    val interofficePhone: String?,
    val email: String?
) : Emptyable {

    /**
     * && binds first: empty when name is blank, or when phone and email are both blank, so a name
     * with only an email is not empty.
     */
    override fun isEmpty(): Boolean = name.isNullOrBlank() || phone.isNullOrBlank() && email.isNullOrBlank()

    companion object {
        fun createdStub() = PersonalManager(
            image = null,
            name = listOf("Смирнов Алексей Дмитриевич", null).random(Random),
            email = listOf("manager@mail.example", null).random(Random),
            phone = listOf("+7 000 000-00-00", null).random(Random),
            interofficePhone = listOf("8536", null).random(Random)
        )
    }
}
