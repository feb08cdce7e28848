/*
 * Maps each SPayStage ordinal to a switch case number: SandboxRealBankApp to 1,
 * SandBoxWithoutBankApp to 2, any other stage to 0.
 */
package app.spay;

import spay.sdk.api.SPayStage;

public abstract class SPayStageSwitchMap {
  public static final int[] $SwitchMap$spay$sdk$api$SPayStage;

  static {
    int[] mapping = new int[SPayStage.values().length];
    // NoSuchFieldError is ignored so the table still loads if a constant is absent at runtime.
    try {
      mapping[SPayStage.SandboxRealBankApp.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      mapping[SPayStage.SandBoxWithoutBankApp.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    $SwitchMap$spay$sdk$api$SPayStage = mapping;
  }
}
