/*
 * Parses the is_exists flag into isExist for an email existence check.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

data class EmailCheckResponse(@SerializedName("is_exists")val isExist: Boolean)
