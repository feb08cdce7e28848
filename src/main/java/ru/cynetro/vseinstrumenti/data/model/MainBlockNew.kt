package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

/**
 * type is private, so callers read it through blockType, which never yields null; block may be
 * null.
 */
data class MainBlockNew(
    val id: String,
    @SerializedName("block_type") private val type: MainBlockType,
    val block: MainBlockItemNew?
) {

    // The parser may leave the type null despite its declaration, so fall back to UNKNOWN
    val blockType: MainBlockType
        get() = try {
            type ?: MainBlockType.UNKNOWN
        } catch (ex: Exception) {
            MainBlockType.UNKNOWN
        }
}
