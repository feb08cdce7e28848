package ru.cynetro.vseinstrumenti.data.model

/** One support contact: a title and its values (phones or e-mails, comma-separated). */
data class Contact(
    val title: String,
    val text: String
)
