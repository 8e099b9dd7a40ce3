/*
 * Finds the dependency map for a fragment's component. It walks up from the parent fragment,
 * skipping the fragment itself, to the nearest HasComponentDependencies, then tries the hosting
 * activity and then its application, and it throws IllegalStateException if none qualifies.
 */
package app.di

import androidx.fragment.app.Fragment

fun Fragment.findComponentDependencies(): Map<Class<Any>, Any> {
    val dependency = parentFragment
            ?.let { parent ->
                var parentFragment: Fragment? = parent
                while (parentFragment != null && parentFragment !is HasComponentDependencies) {
                    parentFragment = parentFragment.parentFragment
                }
                parentFragment
            }
            ?.let { it as? HasComponentDependencies }
            ?: activity?.let { it as? HasComponentDependencies }
            ?: activity?.application?.let { it as? HasComponentDependencies }
            ?: throw IllegalStateException("Can not find suitable dagger provider for $this")
    return dependency.dependencies
}
