package ru.cynetro.vseinstrumenti.data.model

/** Whose orders the history lists: an organization's or the person's own ("contractor_type" query). */
enum class ContractorType {
    JURIDICAL,
    PHYSICAL
}
