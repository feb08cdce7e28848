/*
 * Enumerates four item statuses: loading, success, error and deletion.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

enum class MainItemStatus {
  LOADING,
  SUCCESS,
  ERROR,
  DELETE,
}
