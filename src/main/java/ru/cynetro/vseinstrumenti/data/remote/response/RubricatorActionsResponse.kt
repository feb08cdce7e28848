/*
 * Wraps a nullable list of banners returned as rubricator actions.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.Banner

data class RubricatorActionsResponse(
    val actions: List<Banner>?
)
