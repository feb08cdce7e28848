/*
 * Enumerates three block states: loading, content shown, or error.
 */
package ru.cynetro.vseinstrumenti.data.model

enum class SkeletonBlockState {
    LOADING,
    CONTENT,
    ERROR
}
