package ru.cynetro.vseinstrumenti.ui.base

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.vseinstrumenti.R

/**
 * A form field's states: an error is shown under the field and reported once, clearing it hides
 * the message, and a recreated field gets its text and state back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextInputLayoutViewTest {

    private val context: Context =
        ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.Theme_App)

    @Test
    fun anErrorIsShownAndReportedOnceAndTheStateSurvivesRecreation() {
        val field = TextInputLayoutView(context)
        val reported = mutableListOf<ToggleState>()
        field.stateChangeListener = { state, _ -> reported.add(state) }
        field.setText("12")

        field.setErrorState("Too short")
        field.setErrorState("Too short")
        val message = field.findViewById<TextView>(R.id.counterText)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals("Too short", message.text.toString())
        assertEquals(listOf<ToggleState>(ToggleState.Error("Too short")), reported)

        val saved = field.uiState
        field.setEnabledState()
        assertEquals(View.GONE, message.visibility)
        assertEquals(ToggleState.Enabled, reported.last())

        val recreated = TextInputLayoutView(context)
        recreated.restoreUiState(saved)
        assertEquals("12", recreated.text)
        assertEquals(ToggleState.Error("Too short"), recreated.uiState.state)
    }

    @Test
    fun aRequiredFieldsLabelEndsWithTheRequiredMark() {
        val field = TextInputLayoutView(context)
        field.configure(hint = "Name", required = ViewState(true, R.string.auth_error_empty_first_name))
        assertEquals("Name\u00a0*", field.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.inputLayout).hint.toString())
    }
}
