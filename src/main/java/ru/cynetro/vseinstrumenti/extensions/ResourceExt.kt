package ru.cynetro.vseinstrumenti.extensions

import android.widget.Button
import ru.cynetro.vseinstrumenti.data.Resource

/**
 * A request's state on the button that started it: while the resource loads the button is
 * disabled; any other state enables it again with its label textRes and hands the resource to
 * action.
 */
fun <T> Resource<T>.handleResource(button: Button, textRes: Int, action: (Resource<T>) -> Unit) {
    if (this is Resource.Loading) {
        button.disableWithText(null)
        return
    }
    button.isEnabled = true
    button.setText(textRes)
    action(this)
}
