/*
 * Enum constants that carry the string ids guarantee and defect_rate.
 */
package ru.cynetro.vseinstrumenti.data.model

enum class QualityLabelId(val value: String) {
    GUARANTEE("guarantee"), DEFECT_RATE("defect_rate")
}
