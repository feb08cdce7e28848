/*
 * Holds what the user typed on the add-organization form and turns it into an
 * AddJuridicalPersonRequest, either as is or merged with a JuridicalPerson. Both builders set the
 * actual address the same way when isAddressEquals is set: toAddRequest copies the juridical
 * address, and mergePerson passes person.legalAddress through pickAddress. The form's KPP is sent
 * only for the JURIDICAL organization type.
 */
package ru.cynetro.vseinstrumenti.ui.organization.add

import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.data.remote.request.AddJuridicalPersonRequest
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationType

data class AddOrganizationForm(
    val organizationName: String,
    val juridicalAddress: String,
    val actualAddress: String,
    val inn: String,
    val kpp: String,
    val ogrn: String,
    val giro: String,
    val bic: String,
    val correspondentAccount: String,
    val bankName: String,
    val organizationType: OrganizationType,
    val isAddressEquals: Boolean,
    val needToSwitchAfterAdd: Boolean,
) {

    /**
     * Picks the actual address. When isAddressEquals is set, a non-blank dadataAddress wins, and a
     * null or blank one falls back to formValue. Otherwise formValueAlt is returned unchanged. For
     * example, equal addresses with dadataAddress "  " and formValue "Moscow" give "Moscow".
     */
    private fun pickAddress(dadataAddress: String?, formValue: String, formValueAlt: String): String {
        return if (isAddressEquals) {
            dadataAddress?.ifBlank { null } ?: formValue
        } else {
            formValueAlt
        }
    }

    /**
     * With isAddressEquals set, the actual address is a copy of the juridical one. For any type
     * other than JURIDICAL, kpp becomes null, so a value typed there is dropped.
     */
    fun toAddRequest(): AddJuridicalPersonRequest {
        return AddJuridicalPersonRequest(
            organizationName = organizationName,
            juridicalAddress = juridicalAddress,
            actualAddress = if (isAddressEquals) juridicalAddress else actualAddress,
            inn = inn,
            kpp = if (organizationType == OrganizationType.JURIDICAL) kpp else null,
            ogrn = ogrn,
            giro = giro,
            correspondentAccount = correspondentAccount,
            bic = bic,
            bankName = bankName,
            needToSwitchAfterAdd = needToSwitchAfterAdd
        )
    }

    /**
     * Non-blank values from [person] take precedence over the form values;
     * empty or blank ones fall back to whatever the user typed. The bank details
     * are always taken from the form.
     */
    fun mergePerson(person: JuridicalPerson): AddJuridicalPersonRequest {
        // A non-blank person.kpp is kept whatever the organization type, and only the fallback to
        // the form's kpp is limited to JURIDICAL. The actual address takes the person's legal
        // address only when isAddressEquals is set.
        return AddJuridicalPersonRequest(
            organizationName = person.name?.ifBlank { null } ?: organizationName,
            juridicalAddress = person.legalAddress?.ifBlank { null } ?: juridicalAddress,
            actualAddress = pickAddress(person.legalAddress, juridicalAddress, actualAddress),
            inn = person.inn?.ifBlank { null } ?: inn,
            kpp = person.kpp?.ifBlank { null } ?: if (organizationType == OrganizationType.JURIDICAL) kpp else null,
            ogrn = person.ogrn?.ifBlank { null } ?: ogrn,
            giro = giro,
            correspondentAccount = correspondentAccount,
            bic = bic,
            bankName = bankName,
            needToSwitchAfterAdd = needToSwitchAfterAdd
        )
    }
}
