package ru.cynetro.vseinstrumenti.data.model

/** Limits an address search to whole places of one level ("bound" query); CITY finds cities only. */
enum class AddressBound {
    CITY
}
