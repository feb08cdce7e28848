package app.spay

/** The pay method chosen with a payment tool; EffectHandler passes it on with the tool. */
interface PayMethodInfo
