package ru.cynetro.vseinstrumenti.ui.organization.edit

/**
 * The organization edit form as the user filled it in: the texts the edit screen sends to
 * juristic-persons/edit/. The four bank fields are null when the user left them unchanged.
 */
data class JuridicalPersonForm(
    val id: String,
    val name: String,
    val legalAddress: String,
    val postalAddress: String,
    val inn: String,
    val kpp: String,
    val ogrn: String,
    val payAcct: String?,
    val bicBank: String?,
    val corAcct: String?,
    val bankName: String?,
    val isPostalAddressSameAsLegal: Boolean
)
