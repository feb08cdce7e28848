package ru.cynetro.vseinstrumenti.ui.utils

import ru.tinkoff.decoro.slots.PredefinedSlots

abstract class PhoneMaskSlots {
    companion object {
        /**
         * Fifteen digit slots in groups of four, six and five, separated by two hardcoded '-' slots
         * that carry the same tag.
         */
        val slots = arrayOf(
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot('-')
                .withTags(14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot('-')
                .withTags(14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit()
        )
    }
}
