package app.reminder2;

/**
 * Compile-time constants are inlined into callers, so changing a value requires recompiling them.
 */
public final class TimePickerIds {
  public static final int timePickerLayoutRes = 2131165344;

  public static final int timePickerTitleRes = 2131165345;
}
