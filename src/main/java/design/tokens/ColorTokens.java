/*
 * Holds a single shared instance of color-role and opacity constants for a component's states. The
 * static block sets every disabled-state color through a chain that starts at OnSurfaceVariant, so
 * all of them resolve to that one role. Only the disabled icon color and its opacity have getters.
 */
package design.tokens;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

public final class ColorTokens {
   public static final ColorTokens INSTANCE;
   private static final ColorSchemeKeyTokens onSurfaceColor;
   private static final float pressedStateOpacity = 0.1F;
   private static final ColorSchemeKeyTokens onSurfaceVariantColor;
   /**
    * 0.38 is a fraction of full opacity, so disabled content is drawn at 38 percent alpha.
    */
   private static final float disabledOpacity = 0.38F;
   private static final ColorSchemeKeyTokens disabledIconColor;
   private static final float disabledIconOpacity = 0.38F;
   private static final ColorSchemeKeyTokens disabledLeadingColor;
   private static final ColorSchemeKeyTokens disabledTrailingColor;
   private static final ColorSchemeKeyTokens disabledSupportingColor;
   private static final ColorSchemeKeyTokens disabledOverlineColor;
   private static final ColorSchemeKeyTokens disabledInputColor;
   private static final ColorSchemeKeyTokens disabledSelectedColor;
   private static final ColorSchemeKeyTokens disabledUnselectedColor;
   private static final ColorSchemeKeyTokens disabledBorderColor;

   private ColorTokens() {
   }

   public final ColorSchemeKeyTokens getDisabledIconColor() {
      return disabledIconColor;
   }

   public final float getDisabledIconOpacity() {
      return disabledIconOpacity;
   }

   static {
      INSTANCE = new ColorTokens();
      onSurfaceColor = ColorSchemeKeyTokens.OnSurface;
      onSurfaceVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant;
      // Each following line copies the previous field, so changing this source changes all eight
      // disabled roles below it at once.
      disabledIconColor = onSurfaceVariantColor;
      disabledLeadingColor = disabledIconColor;
      disabledTrailingColor = disabledLeadingColor;
      disabledSupportingColor = disabledTrailingColor;
      disabledOverlineColor = disabledSupportingColor;
      disabledInputColor = disabledOverlineColor;
      disabledSelectedColor = disabledInputColor;
      disabledUnselectedColor = disabledSelectedColor;
      disabledBorderColor = disabledUnselectedColor;
   }
}
