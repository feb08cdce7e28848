package ru.cynetro.vseinstrumenti.ui.product

/**
 * Специальный тип для вставки аналогов в правильное место.
 */
enum class AnalogsPlacement {
  /**
   * The declaration order sets the ordinal, so reordering the constants changes their ordinal
   * values and compareTo results.
   */
  BeforeSpecifications,
  AfterRecommendedBlock
}
