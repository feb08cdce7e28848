/*
 * Names of review form fields, each printed by toString as its lowercase value.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ReviewFieldNameParam(val value: String) {
    STARS("stars"),
    EXPERIENCE("experience"),
    ADVANTAGES("advantages"),
    LIMITATIONS("limitations"),
    COMMENT("comment"),
    EMAIL("email"),
    NAME("name"),
    IMAGES("images"),
    CRITERION("criterion"),
    /**
     * BOUGHT_FOR is the only multiword entry, giving "bought_for".
     */
    BOUGHT_FOR("bought_for"),
    CITY("city"),
    VIDEOS("videos");

    override fun toString(): String {
        return value
    }
}
