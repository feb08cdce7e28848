package recommendations

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType

/**
 * The names under which a recommendation block is reported as viewed, by screen. No screen gives
 * its blocks another name in this app, so every block is reported under its own id (the caller
 * falls back to it when this returns null).
 */
object ViewRecommendationAliases {
    fun resolveBlockName(screenType: ScreenType, blockId: String): String? = null
}
