package xyz.dramenia.ui

import feedback.ui.RatingItem

/**
 * (index − 1) × number, e.g. index 2 and number 5 give 5.
 */
class PreviousRowOffset(private val source: RatingItem) : () -> Int {
	override fun invoke(): Int {
		val number = source.number;
		return (source.index - 1) * number;
	}
}
