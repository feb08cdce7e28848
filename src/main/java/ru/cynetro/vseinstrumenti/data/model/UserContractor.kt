/*
 * Pairs a user with an optional informer entry tied to a region.
 */
package ru.cynetro.vseinstrumenti.data.model

data class UserContractor(
    val user: User,
    val informer: UserInformer?
)
