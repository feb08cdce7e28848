package xyz.dramenia.ui

import feedback.ui.RatingItem

/**
 * (index − 2) × number, e.g. index 1 and number 5 give −5.
 */
class PreviousRowOffset(private val source: RatingItem) : () -> Int {
	override fun invoke(): Int {
		val number = source.number;
		return (source.index - 2) * number;
	}
}
