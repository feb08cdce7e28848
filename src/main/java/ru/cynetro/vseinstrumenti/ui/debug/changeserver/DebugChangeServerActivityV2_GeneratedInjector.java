package ru.cynetro.vseinstrumenti.ui.debug.changeserver;

/**
 * The activity component's entry that injects the debug server choice (Hilt_DebugChangeServerActivity casts the
 * generated component to it).
 */
public interface DebugChangeServerActivityV2_GeneratedInjector {
  void injectDebugChangeServerActivity(DebugChangeServerActivity activity);
}
