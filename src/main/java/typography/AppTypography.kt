/*
 * Builds the app's Compose text styles from one helper, style, and groups them by role in nested
 * objects. Each style takes its size and weight from the caller, a line height 6 sp above the
 * size, and the text colour AppColors.text; a few styles swap that colour with copy. Styles
 * declared as vals are built once, when their object is first used, while styles declared as
 * functions build a new TextStyle on each call.
 */
package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppColors

/**
 * For example, style(14) gives a 14 sp normal-weight style with a 20 sp line height, and style(16,
 * FontWeight.Bold) gives 16 sp bold with a 22 sp line height.
 */
private fun style(size: Int, weight: FontWeight = FontWeight.Normal, lineHeight: Int = size + 6) =
    TextStyle(fontSize = size.sp, fontWeight = weight, lineHeight = lineHeight.sp, color = AppColors.text)

/**
 * The text styles of the app's Compose screens: titles and headings, body text, captions, labels
 * and button texts.
 */
object AppTypography {

    object Title {
        val regular = style(16, FontWeight.SemiBold)
        val medium = style(18, FontWeight.SemiBold)
        val small = style(14, FontWeight.SemiBold)
    }

    object Heading {
        val large = style(24, FontWeight.Bold)
        fun medium() = style(20, FontWeight.Bold)
        fun titleStyle() = style(18, FontWeight.SemiBold)
        /**
         * copy keeps the size, weight and line height of the base style (16 sp bold, 22 sp) and
         * replaces only the colour, here AppColors.benefit(), which is Red.
         */
        fun benefitStyle() = style(16, FontWeight.Bold).copy(color = AppColors.benefit())

        object Emphasis {
            fun primary() = style(20, FontWeight.Bold)
        }

        object Small {
            fun regular() = style(16, FontWeight.SemiBold)
        }
    }

    object Body {
        val regular = style(14)
        val medium = style(14, FontWeight.Medium)
        val small = style(12)
        val secondary = style(14).copy(color = AppColors.Text.secondary)
        /**
         * These functions return the existing val instances rather than building new styles:
         * regular(), small(), secondary(), bodyStyle() and informerBottomStyle().
         */
        fun regular() = regular
        fun small() = small
        fun secondary() = secondary
        fun bodyStyle() = regular
        fun informerBottomStyle() = small

        object Regular {
            val textStyle = style(14)
            val medium = style(14, FontWeight.Medium)
        }

        object XSmall {
            val style = style(11)
        }
    }

    object Caption {
        val regular = style(12).copy(color = AppColors.Caption.text)
        val label = regular
        val accent = style(12).copy(color = AppColors.accent)
    }

    object Label {
        fun small() = style(12, FontWeight.Medium)
    }

    object Message {
        object Medium {
            val style = style(14)
        }

        object Small {
            val style = style(12)
        }
    }

    object Styles {
        val title = style(18, FontWeight.SemiBold)
        val regular = style(14)
        val caption = style(12)
    }

    object Button {
        val large = style(16, FontWeight.Medium)
        val medium = style(14, FontWeight.Medium)
        val small = style(13, FontWeight.Medium)
        val xSmall = style(12, FontWeight.Medium)
    }

    object Checkbox {
        val label = style(14)
    }

    object Filter {
        object Bool {
            val label = style(14)
        }
    }

    object Chain {
        fun accumulation() = style(14, FontWeight.Medium)

        object Discount {
            // The two discount styles differ in weight and colour: active is Bold in
            // AppColors.accent, inactive is Normal in Text.secondary. Both are 14 sp with a 20 sp
            // line height.
            fun active() = style(14, FontWeight.Bold).copy(color = AppColors.accent)
            fun inactive() = style(14).copy(color = AppColors.Text.secondary)
        }
    }
}
