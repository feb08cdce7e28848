/*
 * Kotlin view of the composable that RegistrationCheckboxKt.java holds as a Java static (a decompiled
 * Kotlin facade): RegistrationFragment calls it by this name, and it hands on to the static.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.registration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
fun PolicyCheckbox(modifier: Modifier = Modifier, checked: Boolean, onCheckedChange: () -> Unit) {
    RegistrationCheckboxKt.policyCheckbox(modifier, checked, onCheckedChange, currentComposer, 0, 0)
}
