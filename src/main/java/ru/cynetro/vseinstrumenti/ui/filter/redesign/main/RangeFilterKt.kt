/*
 * Shows a range filter as two text fields and a slider that all edit one min/max pair, and reports
 * the pair through update once neither field has focus. Helper functions pick a step from the
 * bounds, snap values to it with BigDecimal HALF_UP rounding, and check typed text. The slider and
 * the text-flow collectors write selectedMin/selectedMax. One effect copies those values into any
 * field that is not focused. Another sends update and analytics when the snapped values differ
 * from lastSentMin/lastSentMax. When a field loses focus, its value is clamped to the bounds and
 * to the other value.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.main

import typography.AppTypography

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.byValue
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.zenderia.ui.controls.input.TextInput
import com.zenderia.ui.controls.input.TextInputSize
import com.zenderia.ui.controls.slider.RangeSlider
import formatting.formatNumber
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.FilterChangeFrom
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.FilterItemRangeValue
import ru.cynetro.vseinstrumenti.extensions.formatThousandsDecimal
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import kotlin.math.min

private fun matchesNumericPattern(value: String, step: Float): Boolean {
    // A whole step (step % 1 == 0) allows only an optional minus and digits, while a fractional
    // step also allows one dot. Spaces are removed and commas become dots first, so "1 500,5" is
    // checked as "1500.5". Empty text and "-" also match.
    val pattern = if (step % 1 == 0f) Regex("^-?\\d*$") else Regex("^-?\\d*\\.?\\d*$")
    return pattern.matches(value.replace(" ", "").replace(",", "."))
}

private fun formatInputText(lastText: CharSequence, text: CharSequence, step: Float): String {
    // The proposed text is kept only if it is numeric and has no more decimal digits than step's
    // Float string; otherwise the previous text is kept. With step 0.1 ("0.1", one decimal),
    // "12.3" passes but "12.34" (two decimals) falls back to lastText.
    val finalText = if (matchesNumericPattern(text.toString(), step) && step.hasMoreDecimalsThan(text.toString().replace(",", "."))) text else lastText
    return finalText.toString().formatThousandsDecimal().replace(",", ".")
}

/**
 * Example with defaultStep 0.1 and bounds 0.15 and 3.0: 0.15 is not a multiple of 0.1, 1 or 0.1,
 * so the result is 0.01.
 */
private fun pickStep(vararg value: Float, defaultStep: Float): Float =
    when {
        // если default шаг кратен всем значениям, то default шаг
        value.isMultipleOfAll(defaultStep) -> defaultStep
        // если default шаг 0.1 не кратен всем значениям, то целые числа, тогда 1
        value.isMultipleOfAll(1f) -> 1f
        value.isMultipleOfAll(0.1f) -> 0.1f
        // до 0.01, тогда 0.01
        else -> 0.01f
    }

/**
 * Counts the characters after the dot in Float.toString: 0.01f gives "0.01" and so 2, while 1f
 * gives "1.0" and so 1.
 */
private fun Float.countDecimals(): Int = toString().substringAfter('.', "").length

/**
 * Both sides count the digits after their first dot, and text without a dot counts 0. The
 * comparison is >=, so an equal count passes.
 */
private fun Float.hasMoreDecimalsThan(string: CharSequence): Boolean =
    toString().substringAfter('.', "").count() >= string.toString().substringAfter('.', "").count()

/**
 * The comparison is strict, so values exactly the tolerance apart do not match.
 */
fun Float.isWithinTolerance(
    value: Float,
    tolerance: Float = 0.0005f,
): Boolean = kotlin.math.abs(this - value) < tolerance

/**
 * On an empty array, all returns true. The quotient is computed in Float and only then widened to
 * Double.
 */
private fun FloatArray.isMultipleOfAll(step: Float): Boolean =
    all { value ->
        val remainder = (value / step).toDouble()
        // The quotient value/step must be within 0.001 of a whole number. For example, 1500/0.1 gives
        // 15000 with no fraction.
        kotlin.math.abs(remainder - kotlin.math.round(remainder)) <= 0.001
    }

/**
 * The scale is the decimal count of step, with HALF_UP rounding. For example, 2.35 with step 0.1
 * becomes 2.4.
 */
private fun Double.roundToDecimals(step: Float): Double =
    BigDecimal.valueOf(this).setScale(step.countDecimals(), RoundingMode.HALF_UP).toDouble()

/**
 * The Float is widened to Double before rounding, so its binary value, not its printed form, is
 * what gets rounded.
 */
private fun Float.roundToDecimals(step: Float): Float =
    BigDecimal.valueOf(this.toDouble()).setScale(step.countDecimals(), RoundingMode.HALF_UP).toFloat()

/**
 * Divides by step rounding to a whole count (HALF_UP), then multiplies back. For example, 7.26
 * with step 0.1 gives 72.6, which rounds to 73, giving 7.3.
 */
private fun snapToStep(value: Float, step: Float): Float {
    val stepBd = BigDecimal.valueOf(step.toDouble())
    val valueBd = BigDecimal.valueOf(value.toDouble())
    return valueBd.divide(stepBd, 0, RoundingMode.HALF_UP).multiply(stepBd).toFloat()
}

/**
 * After snapping, the value is rounded again to the step's decimal count so that the product keeps
 * no stray digits.
 */
fun Float.roundToStep(step: Float): Float = snapToStep(this, step).roundToDecimals(step)

/**
 * Returns null for text that does not parse, such as "" or "-". The flow collectors drop those
 * values with filterNotNull.
 */
fun String.toFloatOrZero() = replace(" ", "").replace(",", ".").toFloatOrNull()

@Composable
fun RangeFilter(
    modifier: Modifier = Modifier,
    filter: Filter.FilterItemRange,
    analyticsManager: AnalyticsManager,
    referrer: ScreenType,
    update: (Filter.FilterItemRange) -> Unit,
    shouldSendAnalytics: (String) -> Boolean,
) {
    // Throws IllegalArgumentException if the filter carries no data.
    val data = requireNotNull(filter.data)
    val step = filter.scale ?: 0.1f
    // With a whole step, the bounds and initial values are used as they are. Otherwise they are
    // rounded to the step's decimal count.
    val trimDecimals = step % 1 == 0f
    val minBoundState = if (trimDecimals) data.min.toFloat() else data.min.toFloat().roundToDecimals(step)
    val maxBoundState = if (trimDecimals) data.max.toFloat() else data.max.toFloat().roundToDecimals(step)
    val selectedMinInit = if (trimDecimals) {
        filter.value?.min?.toFloat() ?: minBoundState
    } else {
        filter.value?.min?.toFloat()?.roundToDecimals(step) ?: minBoundState
    }
    val selectedMaxInit = if (trimDecimals) {
        filter.value?.max?.toFloat() ?: maxBoundState
    } else {
        filter.value?.max?.toFloat()?.roundToDecimals(step) ?: maxBoundState
    }
    // Clamped into the bounds. rememberSaveable runs the initializer only once, so later changes
    // to filter.value are applied by the effect keyed on filter.value.
    var selectedMin by rememberSaveable { mutableFloatStateOf(max(selectedMinInit, minBoundState)) }
    var selectedMax by rememberSaveable { mutableFloatStateOf(min(selectedMaxInit, maxBoundState)) }
    // Baseline for change detection. Values are sent only when the snapped selection differs from
    // these.
    var lastSentMin by rememberSaveable { mutableFloatStateOf(selectedMin) }
    var lastSentMax by rememberSaveable { mutableFloatStateOf(selectedMax) }
    var isSyncingFromText by remember { mutableStateOf(false) }
    // While either flag is true, sending is held back, so partial typing is never reported.
    var fromHasFocus by remember { mutableStateOf(false) }
    var toHasFocus by remember { mutableStateOf(false) }
    val fromState = rememberTextFieldState(formatNumber(selectedMin).replace(",", "."))
    val toState = rememberTextFieldState(formatNumber(selectedMax).replace(",", "."))
    val fromInteraction = remember { MutableInteractionSource() }
    val toInteraction = remember { MutableInteractionSource() }
    val focusManager = LocalFocusManager.current
    // May differ from step. With step 0.25 and bounds 0.1 and 5, 0.1 is not a multiple of 0.25 or
    // 1 but both bounds are multiples of 0.1, so scale is 0.1.
    val scale = pickStep(minBoundState, maxBoundState, defaultStep = step)

    // Resets both the selection and the baseline to the incoming value, so a value that arrives
    // from outside is not sent back through update.
    LaunchedEffect(filter.value) {
        selectedMin = max(selectedMinInit, minBoundState)
        selectedMax = min(selectedMaxInit, maxBoundState)
        lastSentMin = selectedMin
        lastSentMax = selectedMax
    }

    LaunchedEffect(selectedMin, selectedMax, fromHasFocus, toHasFocus) {
        // Both sides are snapped before comparing, so float noise below the tolerance does not
        // count as a change.
        val minUnchanged = selectedMin.roundToStep(scale).isWithinTolerance(lastSentMin.roundToStep(scale))
        val maxUnchanged = selectedMax.roundToStep(scale).isWithinTolerance(lastSentMax.roundToStep(scale))

        // Nothing is sent while the flag is set when this effect runs.
        if (isSyncingFromText) {
            return@LaunchedEffect
        }
        // отправляем изменения только когда ни одно из полей ввода не в фокусе
        if (!fromHasFocus && !toHasFocus) {
            if (minUnchanged && maxUnchanged) {
                return@LaunchedEffect
            }
            // The baseline is stored already snapped, matching how it is compared on the next run.
            lastSentMin = selectedMin.roundToStep(scale)
            lastSentMax = selectedMax.roundToStep(scale)

            if (shouldSendAnalytics(filter.filterId)) {
                analyticsManager.trackFilterChange(
                    referrer,
                    filter.name.orEmpty(),
                    filter.dataType ?: "range",
                    FilterChangeFrom.POPULAR_FILTERS.toString(),
                    true,
                )
            }
            // Values are rounded to scale's decimals in Double. For example, 12.3f widens to
            // 12.300000190734863 and is sent as 12.3.
            update(
                filter.copy(
                    value = FilterItemRangeValue(
                        min = selectedMin.toDouble().roundToDecimals(scale),
                        max = selectedMax.toDouble().roundToDecimals(scale),
                    ),
                ),
            )
        }
    }

    // переносим значения в поля ввода, которые сейчас не редактируются
    LaunchedEffect(selectedMin, selectedMax, scale) {
        // Only unfocused fields are rewritten, so text the user is typing is never replaced under
        // the cursor.
        isSyncingFromText = true
        if (!fromHasFocus) {
            fromState.edit {
                replace(0, length, formatNumber(selectedMin.roundToStep(scale)).replace(",", "."))
            }
        }
        if (!toHasFocus) {
            toState.edit {
                replace(0, length, formatNumber(selectedMax.roundToStep(scale)).replace(",", "."))
            }
        }
        isSyncingFromText = false
    }

    // fromState is stable, so this collector runs for the life of the composable. mapLatest
    // cancels parsing of outdated text. Text that fails the pattern or parse gives null and leaves
    // selectedMin unchanged. There is no clamping here; it happens when focus is lost. Example: "1
    // 500,5" with scale 0.1 becomes 1500.5.
    LaunchedEffect(fromState) {
        snapshotFlow { fromState.text }
            .mapLatest { text ->
                text.toString()
                    .takeIf { matchesNumericPattern(it, scale) }
                    ?.toFloatOrZero()
                    ?.roundToStep(scale)
            }
            .filterNotNull()
            .collect { value ->
                isSyncingFromText = true
                selectedMin = value
                isSyncingFromText = false
            }
    }

    // Mirrors the "from" collector for the upper value. It does not clamp either.
    LaunchedEffect(toState) {
        snapshotFlow { toState.text }
            .mapLatest { text ->
                text.toString()
                    .takeIf { matchesNumericPattern(it, scale) }
                    ?.toFloatOrZero()
                    ?.roundToStep(scale)
            }
            .filterNotNull()
            .collect { value ->
                isSyncingFromText = true
                selectedMax = value
                isSyncingFromText = false
            }
    }

    Column(modifier = modifier) {
        // When a unit is present, it is combined with the name through a string resource;
        // otherwise only the name is shown.
        Text(
            text = filter.unit?.let { unit ->
                stringResource(R.string.range_filter_title, filter.name.orEmpty(), unit)
            } ?: filter.name.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            style = AppTypography.Heading.large,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            TextInput(
                modifier = Modifier
                    .weight(1f)
                    .focusable(interactionSource = fromInteraction)
                    .onFocusChanged { focusState ->
                        if (!focusState.hasFocus) {
                            // When focus is lost, the lower value is snapped and clamped to
                            // minBoundState..selectedMax, and the text is rewritten to match. For
                            // example, with bounds 0..100 and a max of 50, a typed 70 becomes 50.
                            selectedMin = selectedMin
                                .roundToStep(scale)
                                .coerceIn(minBoundState, selectedMax)
                                .roundToStep(scale)
                            fromState.edit {
                                replace(0, length, formatNumber(selectedMin.roundToStep(scale)).replace(",", "."))
                            }
                        }
                        // The flag is updated after clamping. Since the sending effect is keyed on
                        // these flags, focus loss is what triggers update.
                        fromHasFocus = focusState.hasFocus
                    },
                state = fromState,
                size = TextInputSize.Medium,
                placeholder = stringResource(R.string.range_filter_from),
                interactionSource = fromInteraction,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = if (scale % 1 == 0f) KeyboardType.Number else KeyboardType.Decimal,
                    imeAction = ImeAction.Done,
                ),
                inputTransformation = InputTransformation.byValue { current, proposed ->
                    formatInputText(current, proposed, scale)
                },
                singleLine = true,
                isError = false,
            )

            TextInput(
                modifier = Modifier
                    .weight(1f)
                    .focusable(interactionSource = toInteraction)
                    .onFocusChanged { focusState ->
                        if (!focusState.hasFocus) {
                            // The upper value is clamped to selectedMin..maxBoundState, which is
                            // the mirror of the "from" field.
                            selectedMax = selectedMax
                                .roundToStep(scale)
                                .coerceIn(selectedMin, maxBoundState)
                                .roundToStep(scale)
                            // The field text is rewritten with the clamped value.
                            toState.edit {
                                replace(0, length, formatNumber(selectedMax.roundToStep(scale)).replace(",", "."))
                            }
                        }
                        toHasFocus = focusState.hasFocus
                    },
                state = toState,
                size = TextInputSize.Medium,
                placeholder = stringResource(R.string.range_filter_to),
                interactionSource = toInteraction,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = if (scale % 1 == 0f) KeyboardType.Number else KeyboardType.Decimal,
                    imeAction = ImeAction.Done,
                ),
                inputTransformation = InputTransformation.byValue { current, proposed ->
                    formatInputText(current, proposed, scale)
                },
                singleLine = true,
                isError = false,
            )
        }

        RangeSlider(
            selectedMin..selectedMax,
            minBoundState..maxBoundState,
            filter.isBlocked != true,
            Modifier.padding(top = 20.dp),
            { range ->
                focusManager.clearFocus()
                // Clearing focus first sets both focus flags to false, so the sending effect is
                // not held back; the range ends are then snapped to scale.
                selectedMin = range.start.roundToStep(scale)
                selectedMax = range.endInclusive.roundToStep(scale)
            },
        )
    }
}
