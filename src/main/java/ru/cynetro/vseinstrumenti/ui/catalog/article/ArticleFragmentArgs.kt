/*
 * Carries the single required article id into and out of a navigation Bundle under the key
 * "articleId". `toBundle` writes the id. `fromBundle` reads it back and throws
 * `IllegalArgumentException` when the key is absent or holds null, so an instance built from a
 * bundle always has a non-null id.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.article

import android.os.Bundle
import androidx.navigation.NavArgs

data class ArticleFragmentArgs(
    val articleId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("articleId", this.articleId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleFragmentArgs {
            bundle.classLoader = ArticleFragmentArgs::class.java.classLoader
            // An absent key and a null value are rejected with different messages.
            val __articleId : String?
            if (bundle.containsKey("articleId")) {
                __articleId = bundle.getString("articleId")
                if (__articleId == null) {
                    throw IllegalArgumentException("Argument \"articleId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
            }
            return ArticleFragmentArgs(__articleId)
        }
    }
}
