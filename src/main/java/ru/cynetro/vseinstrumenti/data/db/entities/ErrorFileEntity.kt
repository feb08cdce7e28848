package ru.cynetro.vseinstrumenti.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A file already sent for the chat message [messageId], kept so it is not sent again.
 */
@Entity(tableName = "errorSentFile")
data class ErrorFileEntity(
    @PrimaryKey
    val messageId: String,
    val uri: String
)
