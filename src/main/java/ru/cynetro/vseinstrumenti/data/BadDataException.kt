/*
 * Carries a response Errors object as a Throwable so callers can throw and catch it.
 */
package ru.cynetro.vseinstrumenti.data

import ru.cynetro.vseinstrumenti.data.remote.response.Errors

data class BadDataException(val errors: Errors) : Throwable()
