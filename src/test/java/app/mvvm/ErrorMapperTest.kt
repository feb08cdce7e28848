/*
 * Checks, under Robolectric with a plain Application, how ErrorMapper turns failures into the
 * app's Errors and a message for the user. Error bodies arrive as Retrofit HttpExceptions with
 * status 400 and a JSON media type. Unparsable bodies, empty error lists and non-HTTP exceptions
 * are all expected to give the unknown error instead of throwing.
 */
package app.mvvm

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import ru.cynetro.vseinstrumenti.data.remote.response.Errors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorMapperTest {
    private val mapper = ErrorMapper(Gson())

    /**
     * Response.error accepts only statuses of 400 and above; the JSON body is what the mapper
     * parses.
     */
    private fun httpError(body: String) =
        HttpException(Response.error<Any>(400, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun errorBodiesBecomeTheAppsErrors() {
        val error = httpError("""{"errors":[{"code":108,"title":"Wrong code"},{"code":104}]}""")
        val errors = mapper.toErrors(error)
        assertEquals(listOf(108, 104), errors.errors.map { it.code })
        assertEquals("Wrong code", errors.errors[0].title)
        // another mapper (the error reporter's) still reads the body; the same exception gives the cached errors again
        assertEquals(errors, ErrorMapper(Gson()).toErrors(error))
        val again = mapper.toErrors(error)
        assertEquals(errors, again)
        // Identity, not just equality: asked again, the mapper returns the very object its
        // previous call on this exception produced.
        assertSame(again, mapper.toErrors(error))

        assertTrue(mapper.toErrors(httpError("not json")).isUnknown)
        assertTrue(mapper.toErrors(httpError("""{"errors":[]}""")).isUnknown)
        assertTrue(mapper.toErrors(IllegalStateException()).isUnknown)
        assertEquals(listOf(120), mapper.parseErrors("""{"errors":[{"code":120}]}""").errors.map { it.code })
        assertTrue(mapper.parseErrors("{").isUnknown)
        // an empty body, and a body listing no errors asked for twice, still give the unknown error
        assertTrue(mapper.parseErrors("").isUnknown)
        val none = httpError("""{"errors":[]}""")
        assertTrue(mapper.toErrors(none).isUnknown && mapper.toErrors(none).isUnknown)
    }

    @Test
    fun messagePrefersTheServersTitleThenTheConnectionState() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val res = context.resources
        // The first error's title from the body wins over the null fallback.
        assertEquals("Wrong code", mapper.getErrorMessage(httpError("""{"errors":[{"code":108,"title":"Wrong code"}]}"""), res, connectivity, null))
        assertEquals("Try later", mapper.getErrorMessage(IllegalStateException(), res, connectivity, "Try later"))
        // With a network present and no fallback, the message comes from a string resource, looked
        // up by its number as it stands.
        assertEquals(res.getString(2132017856), mapper.getErrorMessage(IllegalStateException(), res, connectivity, null))
        // With no active network the device counts as offline, and a different resource then wins
        // even over the fallback "Try later".
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(res.getString(2132017798), mapper.getErrorMessage(IllegalStateException(), res, connectivity, "Try later"))
        // With no Resources, no ConnectivityManager and no fallback, the result is an empty string
        // instead of an exception.
        assertEquals("", mapper.getErrorMessage(IllegalStateException(), null, null, null))
    }
}
