package ru.cynetro.vseinstrumenti.ui.debug;

/**
 * The activity component's entry that injects the debug menu (Hilt_DebugActivity casts the generated component to
 * it).
 */
public interface DebugActivityV2_GeneratedInjector {
  void injectDebugActivity(DebugActivity activity);
}
