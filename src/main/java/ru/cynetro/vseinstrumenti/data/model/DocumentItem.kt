/*
 * Holds a nullable icon, item type, name and URL that Gson maps from JSON; the class is not
 * Parcelable.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

class DocumentItem(val icon: String?, @SerializedName("item_type") val itemType: String?,  val name: String?,
                   @SerializedName("document_url") val documentUrl: String?)
