/*
 * Request lifecycle states, with INIT_ variants beside LOADING, ERROR and SUCCESS.
 */
package ru.cynetro.vseinstrumenti.ui.base

enum class RequestState {
    START,
    LOADING, INIT_LOADING,
    ERROR, INIT_ERROR,
    SUCCESS, INIT_SUCCESS,
    EMPTY, EMPTY_SUGGESTIONS, SUGGESTIONS
}
