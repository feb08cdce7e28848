/*
 * Links a postpay guid and number to a PostpayInfo, and builds mock records that share the same
 * guid and message.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.random.Random
import kotlin.random.nextInt

data class PostpayWithDebt(
    @SerializedName("postpay_guid")
    val postpayGuid: String,
    @SerializedName("postpay_number")
    val postpayNumber: String,
    @SerializedName("postpay_info")
    val postpayInfo: PostpayInfo
) {
    companion object {
        fun generateMock(): PostpayWithDebt {
            // Only the numeric suffix varies, drawn from 1 to 9999 inclusive, so numbers may
            // repeat within one list.
            val postpayNumber = "ВИ-1557849-337599/78/98-П-${Random.nextInt(1..9999)}"
            val postpayInfo = PostpayInfo("Платеж просрочен", null, null)
            // Every mock gets the same literal guid, so only postpayNumber can tell mocks apart.
            return PostpayWithDebt("<some-guid>", postpayNumber, postpayInfo)
        }

        fun generateMockList(): List<PostpayWithDebt> {
            return mutableListOf<PostpayWithDebt>().apply {
                // Always produces exactly five mocks.
                repeat(5) {
                    add(generateMock())
                }
            }
        }
    }
}
