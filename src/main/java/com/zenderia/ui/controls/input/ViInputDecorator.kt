package com.zenderia.ui.controls.input

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenderia.ui.foundation.icons.Icons
import app.ui.compose.renderIcon
import app.ui.modifier.noRippleClickable
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import theme.AppColors as ViColors

/**
 * Базовый компонент для создания декорируемых полей ввода.
 *
 * @param modifier Модификатор для настройки макета и внешнего вида.
 * @param content Содержимое поля ввода (например, BasicTextField).
 * @param textFieldState Состояние текстового поля.
 * @param colors Цвета фона и рамки поля.
 * @param parameters Параметры для настройки размеров и вида.
 * @param hint Подсказка, отображаемая над вводимым текстом.
 * @param label Текст, отображаемый в пустом поле (если не задан, используется hint).
 * @param helper Текст перед полем ввода.
 * @param leadingIcon Иконка в начале поля.
 * @param onLeadingClick Обработчик нажатия на иконку в начале.
 * @param trailingIcon Иконка в конце поля.
 * @param onTrailingClick Обработчик нажатия на иконку в конце.
 * @param isRequired Добавляет к подсказке отметку обязательного поля.
 * @param clearable Позволяет ли поле очистить текст.
 * @param state Состояние поля ввода.
 * @param ellipsize указывает нужно ли обрезать текст с многоточием, когда поле не в фокусе
 * @param isFocused Состояние фокуса на поле.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
internal fun ViInputDecorator(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    textFieldState: TextFieldState,
    colors: ViInputColors,
    parameters: ViInputParameters,
    hint: String?,
    label: String?,
    helper: String?,
    leadingIcon: Icons?,
    onLeadingClick: (() -> Unit)?,
    trailingIcon: Icons?,
    onTrailingClick: (() -> Unit)?,
    isRequired: Boolean,
    clearable: Boolean,
    state: InputState,
    ellipsize: Boolean,
    isFocused: Boolean,
) {
    val density = LocalDensity.current

    // Состояния для внутренних вычислений
    var showedText by remember { mutableStateOf(textFieldState.text.toString()) }
    var lastLongText by remember { mutableStateOf("") }
    var width by remember { mutableStateOf(0.dp) }
    // Measured on every recomposition so the blur check compares the latest saved full text.
    val intrinsics = lastLongText.measureParagraph(parameters)
    var shouldCalculateVisibleCharacters by remember { mutableStateOf(false) }
    val visibleCharacterCount = remember { mutableIntStateOf(0) }
    var isEllipsis by remember { mutableStateOf(false) }

    // findFittingLength is composable because it reads LocalDensity, so it cannot run inside a
    // LaunchedEffect. The effects set this flag, and the next recomposition measures once and
    // clears it.
    if (shouldCalculateVisibleCharacters) {
        visibleCharacterCount.intValue = findFittingLength(lastLongText, width, parameters)
        shouldCalculateVisibleCharacters = false
    }

    val isClearVisible = clearable && textFieldState.text.isNotEmpty() && state != InputState.Disabled
    // The hint moves above the input once there is text, or when a separate label occupies the
    // empty-field placeholder.
    val isNeedAddLabelToHint = hint.isNullOrEmpty().not() && (textFieldState.text.isNotEmpty() || label.isNullOrEmpty().not())

    // Основной эффект, управляющий тем, что отображается в поле ввода: при фокусе возвращает полный текст
    LaunchedEffect(textFieldState.text, isFocused) {
        if (isFocused) {
            // Only the shown copy was shortened, so the field's own text is whole: it becomes the
            // saved full text, and edits made while focused are kept.
            isEllipsis = false
            lastLongText = textFieldState.text.toString()

            shouldCalculateVisibleCharacters = true
        }
    }

    // При потере фокуса обрезает не помещающийся текст и добавляет многоточие
    LaunchedEffect(isFocused) {
        if (ellipsize) {
            shouldCalculateVisibleCharacters = true
            if (!isFocused) {
                // The comparison uses the width of lastLongText, not of the shown text, so an
                // already shortened value is not cut again.
                if (intrinsics.maxIntrinsicWidth > with(density) { width.toPx() }) {
                    // The count comes from the latest measurement of lastLongText against the box
                    // width.
                    showedText = textFieldState.text.subSequence(0, visibleCharacterCount.intValue).toString() + "\u2026"
                    // Shown in place of the field's text, which the caller still reads whole.
                    isEllipsis = true
                }
            }
        }
    }

    Row(
        modifier = modifier
            .background(
                color = colors.backgroundColor,
                shape = RoundedCornerShape(parameters.cornerRadius),
            )
            .border(
                width = 1.dp,
                color = colors.borderColor,
                shape = RoundedCornerShape(parameters.cornerRadius),
            )
            .padding(parameters.paddingValues),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leadingIcon != null) {
            renderIcon(
                modifier = Modifier.padding(end = 8.dp).noRippleClickable(onClick = { onLeadingClick?.invoke() }),
                icon = leadingIcon,
                size = parameters.iconSize,
                tint = ViColors.Text.secondary,
            )
        }
        if (helper.isNullOrEmpty().not()) {
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = helper,
                color = ViColors.Text.secondary,
                fontSize = parameters.textSize,
            )
        }
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // The hint is non-null here because the flag above requires it to be non-empty.
            if (isNeedAddLabelToHint) {
                Text(
                    text = buildLabelText(hint!!, isRequired),
                    color = ViColors.Text.secondary,
                    fontSize = 12.sp,
                )
            }
            // The width recorded here is the space left for text after icons and helper, since the
            // column has weight(1f). It is the limit used for truncation.
            Box(
                modifier = Modifier.onSizeChanged { size ->
                    width = with(density) { size.width.toDp() }
                },
                contentAlignment = Alignment.CenterStart,
            ) {
                // The label is preferred over the hint, and it shows only while the field is
                // empty.
                val placeholder = label ?: hint
                val isPlaceholderVisible = placeholder.isNullOrEmpty().not() && textFieldState.text.isEmpty()
                if (isPlaceholderVisible) {
                    Text(
                        text = buildLabelText(placeholder!!, isRequired),
                        color = ViColors.Text.secondary,
                        fontSize = parameters.textSize,
                    )
                }
                // While unfocused, the shortened copy stands in for the unchanged text, kept but not drawn.
                val isShortenedShown = isEllipsis && !isFocused && textFieldState.text.toString() == lastLongText
                if (isShortenedShown) {
                    Text(text = showedText, color = colors.textColor, fontSize = parameters.textSize, maxLines = 1)
                }
                // Drawn after the placeholder, so the input sits on top of it in the Box.
                Box(modifier = Modifier.alpha(if (isShortenedShown) 0f else 1f)) { content() }
            }
        }
        // Clearing also empties showedText and lastLongText, so no shortened copy of the removed
        // text is shown.
        if (isClearVisible) {
            renderIcon(
                modifier = Modifier.noRippleClickable(onClick = {
                    textFieldState.clearText()
                    showedText = ""
                    lastLongText = ""
                }),
                icon = Icons.Cross,
                size = parameters.iconSize,
                tint = ViColors.Text.secondary,
            )
        }
        if (trailingIcon != null) {
            renderIcon(
                modifier = Modifier.padding(
                    start = if (isClearVisible && textFieldState.text.isNotEmpty()) 8.dp else 0.dp,
                ).noRippleClickable(onClick = { onTrailingClick?.invoke() }),
                icon = trailingIcon,
                size = parameters.iconSize,
                tint = ViColors.Text.secondary,
            )
        }
    }
}

/**
 * Применяет маску к новому тексту поля ввода.
 * @param oldText Предыдущий текст.
 * @param newText Новый текст.
 * @param mask Тип маски.
 */
fun applyMask(oldText: CharSequence, newText: CharSequence, mask: Mask): CharSequence {
    return when (mask) {
        // Only the phone mask changes text, and every other mask returns newText as is.
        Mask.Phone -> applyPhoneMask(oldText, newText)
        else -> newText
    }
}

/**
 * Форматирует текст как номер телефона.
 * Если текст удаляется, он возвращается без форматирования.
 */
fun applyPhoneMask(oldText: CharSequence, newText: CharSequence): CharSequence {
    // A new mask is built on each call and cleared after reading, so no input carries over between
    // calls.
    val mask: MaskImpl? = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
    // A deletion that leaves four characters or fewer without the "+7 (" prefix gives the prefix.
    // For example, deleting "(" from "+7 (" leaves "+7 ", which becomes "+7 (" again.
    if (newText.length <= 4 && !newText.startsWith("+7 (") && oldText.length > newText.length) {
        return "+7 ("
    }
    // Shorter text that keeps the prefix is a deletion. It is returned unformatted so the mask
    // does not re-add the separator just removed.
    if (oldText.length > newText.length && newText.startsWith("+7 (")) {
        return newText
    }
    mask?.insertFront(newText)
    // If the mask could not be created, the text passes through unchanged.
    val formatted = mask?.toString() ?: newText
    mask?.clear()
    return formatted
}

/**
 * Собирает текст подсказки, добавляя отметку "*" для обязательного поля.
 */
fun buildLabelText(text: String, isRequired: Boolean): AnnotatedString {
    return buildAnnotatedString {
        append(text)
        if (isRequired) {
            withStyle(SpanStyle(color = ViColors.Status.error)) {
                append("*")
            }
        }
    }
}

/**
 * Вычисляет количество символов текста, помещающихся в заданную ширину.
 * @param text Текст для обработки.
 * @param widthDp Ширина элемента в dp.
 * @param parameters Параметры для обработки текста.
 */
@Composable
private fun findFittingLength(
    text: String,
    widthDp: Dp,
    parameters: ViInputParameters,
): Int {
    // Converted to pixels because maxIntrinsicWidth is in pixels.
    val maxLabelWidth = with(LocalDensity.current) { widthDp.toPx() }
    var textLayoutResult = text.measureParagraph(parameters)

    var currentText = text
    var curWidth: Float = textLayoutResult.maxIntrinsicWidth
    // Укорачивает текст, пока он не поместится в ширину
    while (curWidth > maxLabelWidth) {
        // Each pass removes two characters and measures again until the single-line width is no
        // wider than the box.
        currentText = currentText.substring(0, (currentText.length - 2).coerceAtLeast(0))
        textLayoutResult = currentText.measureParagraph(parameters)
        curWidth = textLayoutResult.maxIntrinsicWidth
    }

    // The result is one less than the length that fits, leaving room for the appended ellipsis.
    // For example, if 10 characters are too wide and 8 fit, it returns 7. Text that already fits
    // returns its length minus one, and an empty string returns -1.
    return currentText.length - 1
}

/**
 * Вычисляет ParagraphIntrinsics по переданному тексту
 * @param parameters Параметры ввода текста
 */
@Composable
private fun String.measureParagraph(
    parameters: ViInputParameters,
): ParagraphIntrinsics {
    return ParagraphIntrinsics(
        text = this,
        style = TextStyle(
            fontSize = parameters.textSize,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Left,
            lineHeight = 20.sp,
        ),
        density = LocalDensity.current,
        fontFamilyResolver = createFontFamilyResolver(LocalContext.current),
    )
}
