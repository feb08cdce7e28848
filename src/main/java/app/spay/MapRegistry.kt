package app.spay

/** The entries of a map the SDK's DI graph collects (MapRegistryFactory builds it). */
class MapRegistry(val map: Map<*, *>)
