/*
 * Room entity storing the main popup as JSON text under id, default "0".
 */
package ru.cynetro.vseinstrumenti.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MainPopupEntity(
    @PrimaryKey
    var id: String = "0",
    var mainPopupInJson: String
) {
    companion object
}
