/*
 * Category kinds, which Gson reads from lowercase JSON values that each constant also keeps in
 * type.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class CategoryType(val type: String) {
	@SerializedName("category")
	CATEGORY("category"),
	@SerializedName("tagpage")
	TAGPAGE("tagpage")
}
