package app.spay

/** The shared instance IncludedHeaderBinding2 (the device check) hands its users as `instance`. */
object IncludedHeaderDefaults
