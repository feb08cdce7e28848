/*
 * Describes a social media contact entry and builds random sample entries with fresh UUID ids for
 * use as placeholder data.
 */
package ru.cynetro.vseinstrumenti.data.model

import java.util.UUID

class SocialMedia(
    val id: String,
    val image: String?,
    val name: String?,
    val link: String?,
    val type: String?
) {
    companion object {
        fun createMock(): SocialMedia {
            val mocks = listOf(
                Pair("Написать в WhatsApp", "https://api.whatsapp.com/send/?phone=70000000000)"),
                Pair("Написать в Viber", "https://viber.com"),
                Pair("Написать в Telegram", "https://t.me/Example_Chat_Bot")
            )
            val mock = mocks.random()
            return SocialMedia(UUID.randomUUID().toString(), null, mock.first, mock.second, null)
        }

        fun createMockedList(): List<SocialMedia> = mutableListOf<SocialMedia>().apply {
            // The range 0..3 is inclusive, so the list holds zero to three entries; each entry is
            // drawn independently, so the same channel can appear twice.
            repeat((0..3).random()) {
                add(createMock())
            }
        }
    }
}
