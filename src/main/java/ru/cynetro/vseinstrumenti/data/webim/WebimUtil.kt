/*
 * Reads the button text of a chat message. The message's data string is parsed into MessageData,
 * and the message text is the fallback when no button text is present.
 */
package ru.cynetro.vseinstrumenti.data.webim

import com.google.gson.Gson
import com.google.gson.JsonParser
import ru.webim.android.sdk.Message

fun Message.getButtonText(): String? {
    // A message without data has no button, so the result is null.
    val messageData = data ?: return null
    return messageData.parseButtonText(text)
}

fun String.parseButtonText(defaultText: String? = ""): String? {
    val messageData = JsonParser().parse(this).let {
        Gson().fromJson<MessageData>(it, MessageData::class.java)
    }
    // Gives defaultText when the parsed object, its button, or the button text is null.
    return messageData?.button?.text ?: defaultText
}
