package richtext

/**
 * Arithmetic on dp dimensions, for animating between two of them.
 */
fun diff(a: Dimension, b: Dimension): Dimension = Dimension.Dp(a.dp() - b.dp())

fun Dimension.scale(factor: Float): Dimension = Dimension.Dp(dp() * factor)

fun Dimension.divide(divisor: Float): Dimension = Dimension.Dp(dp() / divisor)

fun Dimension.plus(other: Dimension): Dimension = Dimension.Dp(dp() + other.dp())

private fun Dimension.dp(): Float =
  (this as? Dimension.Dp)?.value ?: throw IllegalArgumentException("Only dp dimensions combine: $this")
