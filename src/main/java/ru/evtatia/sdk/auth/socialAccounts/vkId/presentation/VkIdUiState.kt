package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

/** Ui state of the VK ID sign-in screen. */
internal sealed class VkIdUiState {
    /** The sign-in through VK ID runs. */
    data object Progress : VkIdUiState()
}
