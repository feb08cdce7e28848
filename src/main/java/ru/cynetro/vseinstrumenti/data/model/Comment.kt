/*
 * Describes a comment entry; after construction only text can change.
 */
package ru.cynetro.vseinstrumenti.data.model

data class Comment(
	val id: String,
	val type: String?,
	val placeholder: String?,
	var text: String?
)
