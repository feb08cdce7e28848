package formatting

import ru.cynetro.vseinstrumenti.extensions.formatThousandsDecimal

/**
 * A range filter's number as its input field shows it: whole values without a fraction, thousands
 * grouped with spaces (1500f gives "1 500", 2.5f gives "2.5").
 */
fun formatNumber(value: Float): String =
    (if (value % 1 == 0f) value.toLong().toString() else value.toString()).formatThousandsDecimal()
