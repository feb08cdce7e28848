/*
 * Plain class carrying one required email string, with no data-class equality or copy.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

class RestorePasswordRequest (

        val email: String
)
