package xyz.dramenia.ui

/** The empty string. */
fun String.Companion.empty(): String = ""
