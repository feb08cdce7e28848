package ru.jalladex.sigma.models.utils

/**
 * Properties computed on every read ("yyyy-MM-dd HH:mm" now), which users can't set.
 */
enum class UneditableProperty(val propertyName: String) {
    Time("time"),
    Date("date")
}
