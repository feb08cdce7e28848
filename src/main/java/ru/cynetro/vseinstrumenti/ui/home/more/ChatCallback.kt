/*
 * Ignores its argument and asks the fragment to start the chat activity.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

internal class ChatCallback(
    private val fragment: MoreFragment
) : Function1<Void?, Unit> {

    override fun invoke(unit: Void?) {
        fragment.startChatActivity()
    }
}
