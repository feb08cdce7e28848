/*
 * Checks TextInputLayoutView under Robolectric and the app theme, plus the landing form's
 * CustomInput composable in a ComponentActivity. The first test sets an error, saves uiState,
 * enables the field, and restores the saved state into a new view. The second reads the hint of a
 * required field. The third drives Compose semantics actions: it types a long text into one field,
 * moves focus to the next, and then reads every text the semantics tree shows.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.landingb2b.CustomInput

/**
 * A form field's states: an error is shown under the field and reported once, clearing it hides
 * the message, and a recreated field gets its text and state back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextInputLayoutViewTest {

    /**
     * Wrapping the application context with Theme_App makes the view inflate under the app's theme
     * rather than the bare application context.
     */
    private val context: Context =
        ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.Theme_App)

    @Test
    fun anErrorIsShownAndReportedOnceAndTheStateSurvivesRecreation() {
        val field = TextInputLayoutView(context)
        val reported = mutableListOf<ToggleState>()
        // Each reported state is appended, and the listener's second argument is ignored.
        field.stateChangeListener = { state, _ -> reported.add(state) }
        field.setText("12")

        field.setErrorState("Too short")
        // Setting the same error twice is expected to yield one report, so only changes of state
        // reach the listener.
        field.setErrorState("Too short")
        // The error message is shown in the view whose id is counterText.
        val message = field.findViewById<TextView>(R.id.counterText)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals("Too short", message.text.toString())
        assertEquals(listOf<ToggleState>(ToggleState.Error("Too short")), reported)

        // uiState is captured while the field is in error, before setEnabledState, so the restore
        // below must bring back Error and not Enabled.
        val saved = field.uiState
        field.setEnabledState()
        assertEquals(View.GONE, message.visibility)
        assertEquals(ToggleState.Enabled, reported.last())

        val recreated = TextInputLayoutView(context)
        recreated.restoreUiState(saved)
        // The text and the state come from the saved uiState, not from the new view's defaults.
        assertEquals("12", recreated.text)
        assertEquals(ToggleState.Error("Too short"), recreated.uiState.state)
    }

    @Test
    fun aRequiredFieldsLabelEndsWithTheRequiredMark() {
        val field = TextInputLayoutView(context)
        field.configure(hint = "Name", required = ViewState(true, R.string.auth_error_empty_first_name))
        assertEquals("Name\u00a0*", field.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.inputLayout).hint.toString())
    }

    /**
     * The landing form's call-back fields: a comment too long for its one-line field, left for the next field, shows
     * shortened with an ellipsis, while the field's text, which the form sends, stays whole.
     */
    @Test
    fun aLongCommentLeftForTheNextFieldShowsShortenedAndIsKeptWhole() {
        // setup() takes the activity through create, start and resume, so setContent composes into
        // a window that is showing.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val comment = TextFieldState()
        activity.setContent {
            Column {
                CustomInput(textFieldState = comment, label = "Comment")
                CustomInput(textFieldState = TextFieldState(), label = "Name")
            }
        }
        // Ten 20 ms steps of the main looper, 200 ms in all, let composition, focus and layout
        // settle after each action.
        fun idle() = repeat(10) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        // Lists v and every view under it, depth first.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // The Compose roots among the window's views implement RootForTest. Each is measured and
        // laid out before its unmerged semantics tree is read, so the nodes reflect the latest
        // text and focus.
        fun nodes() = views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { it.measureAndLayoutForTest(); nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        // Editable fields are the nodes that carry a SetText action, in tree order: index 0 is the
        // comment and 1 is the name.
        fun field(i: Int) = nodes().filter { SemanticsActions.SetText in it.config }[i].config
        idle()
        val long = "Please call after six in the evening. We need about forty drills, a dozen grinders and spare discs " +
            "for the new site, delivered to the warehouse gate on the east side; the invoice should go to the head office, " +
            "and the documents to the site manager, who will sign them on delivery. Ask for Anna at the reception."
        // Focus, typing, then focus on the next field, with an idle after each step, as a user
        // moving on from the field would do.
        field(0)[SemanticsActions.RequestFocus].action!!.invoke(); idle()
        field(0)[SemanticsActions.SetText].action!!.invoke(AnnotatedString(long)); idle()
        field(1)[SemanticsActions.RequestFocus].action!!.invoke(); idle()
        // Gathers the Text and EditableText values of every node. getOrElseNullable yields null
        // where a node lacks the property, and orEmpty or listOfNotNull then drops it.
        val shown = nodes().flatMap { n ->
            (n.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty() + listOfNotNull(n.config.getOrElseNullable(SemanticsProperties.EditableText) { null })).map { it.text }
        }
        assertTrue(shown.toString(), shown.any { it.endsWith("\u2026") && long.startsWith(it.dropLast(1)) })
        // The TextFieldState still holds the full text, and that text is what the form sends.
        assertEquals(long, comment.text.toString())
    }
}
