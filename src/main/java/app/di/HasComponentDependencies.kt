package app.di

/**
 * A host (fragment, activity or application) that hands its child screens their dependencies,
 * keyed by the dependency interface.
 */
interface HasComponentDependencies {
    val dependencies: Map<Class<Any>, Any>
}
