package ru.cynetro.vseinstrumenti.ui.utils

import ru.tinkoff.decoro.slots.PredefinedSlots

abstract class PhoneMaskSlots {
    companion object {
        /**
         * Fifteen a() slots in groups of four, six and five, separated by two hardcoded '-' slots
         * that carry the same tag.
         */
        val slots = arrayOf(
            PredefinedSlots.a(),
            PredefinedSlots.a(),
            PredefinedSlots.a(),
            PredefinedSlots.a(),
            PredefinedSlots.hardcodedSlot('-')
                .withTags(14779),
            PredefinedSlots.a(),
            PredefinedSlots.a(),
            PredefinedSlots.a(),
            PredefinedSlots.a(),
            PredefinedSlots.a(),
            PredefinedSlots.a(),
            PredefinedSlots.hardcodedSlot('-')
                .withTags(14779),
            PredefinedSlots.a(),
            PredefinedSlots.a(),
            PredefinedSlots.a(),
            PredefinedSlots.a(),
            PredefinedSlots.a()
        )
    }
}
