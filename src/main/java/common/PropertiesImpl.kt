package common

import ru.ixrenia.pub.sdk.UXFbProperties

/** The app's properties for the survey SDK, in the order they were added. */
class PropertiesImpl : UXFbProperties {
    val values = LinkedHashMap<String, String>()

    override fun add(key: String, value: String) {
        values[key] = value
    }

    override fun clear() = values.clear()
}
