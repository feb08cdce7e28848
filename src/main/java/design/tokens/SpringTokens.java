/*
 * Holds spring parameters as constants on a single shared instance, in three speed tiers (slow,
 * default, fast). Each tier has a spatial pair and an effects pair of damping and stiffness.
 * Callers read them through getters and pick the pair that matches what the spring animates.
 */
package design.tokens;

public final class SpringTokens {
   public static final SpringTokens INSTANCE;
   /**
    * Spatial springs use damping 0.9 in every tier while effects springs use 1.0, so only the
    * stiffness changes between tiers.
    */
   private static final float defaultSpatialDamping = 0.9F;
   private static final float defaultSpatialStiffness = 700.0F;
   private static final float defaultEffectsDamping = 1.0F;
   private static final float defaultEffectsStiffness = 1600.0F;
   private static final float fastSpatialDamping = 0.9F;
   /**
    * Fast spatial stiffness of 1400 is twice the default 700, and slow is 300, a bit under half.
    */
   private static final float fastSpatialStiffness = 1400.0F;
   private static final float fastEffectsDamping = 1.0F;
   /**
    * Effects stiffness rises from 800 (slow) through 1600 (default) to 3800 (fast), each above the
    * spatial value of its tier.
    */
   private static final float fastEffectsStiffness = 3800.0F;
   private static final float slowSpatialDamping = 0.9F;
   private static final float slowSpatialStiffness = 300.0F;
   private static final float slowEffectsDamping = 1.0F;
   private static final float slowEffectsStiffness = 800.0F;

   private SpringTokens() {
   }

   public final float getDefaultEffectsDamping() {
      return defaultEffectsDamping;
   }

   public final float getDefaultEffectsStiffness() {
      return defaultEffectsStiffness;
   }

   public final float getDefaultSpatialDamping() {
      return defaultSpatialDamping;
   }

   public final float getDefaultSpatialStiffness() {
      return defaultSpatialStiffness;
   }

   public final float getFastEffectsDamping() {
      return fastEffectsDamping;
   }

   public final float getFastEffectsStiffness() {
      return fastEffectsStiffness;
   }

   public final float getFastSpatialDamping() {
      return fastSpatialDamping;
   }

   public final float getFastSpatialStiffness() {
      return fastSpatialStiffness;
   }

   public final float getSlowEffectsDamping() {
      return slowEffectsDamping;
   }

   public final float getSlowEffectsStiffness() {
      return slowEffectsStiffness;
   }

   public final float getSlowSpatialDamping() {
      return slowSpatialDamping;
   }

   public final float getSlowSpatialStiffness() {
      return slowSpatialStiffness;
   }

   static {
      INSTANCE = new SpringTokens();
   }
}
