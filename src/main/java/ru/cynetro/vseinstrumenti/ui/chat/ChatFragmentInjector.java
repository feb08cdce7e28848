/*
 * Declares the call that injects a ChatFragment; Hilt_ChatFragment casts its component to this
 * type.
 */
package ru.cynetro.vseinstrumenti.ui.chat;

public interface ChatFragmentInjector {

    void injectChatFragment(ChatFragment chatFragment);
}
