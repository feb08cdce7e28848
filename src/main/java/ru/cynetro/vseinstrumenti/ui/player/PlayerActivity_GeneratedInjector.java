package ru.cynetro.vseinstrumenti.ui.player;

/**
 * inject() casts the generated component to this type to fill fields.
 */
public interface PlayerActivity_GeneratedInjector {
    void injectPlayerActivity(PlayerActivity playerActivity);
}
