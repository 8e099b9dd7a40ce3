package app.reminder2;

/**
 * Compile-time constants are inlined into callers, so edits need the callers recompiled.
 */
public final class IntervalPickerIds {
  public static final int intervalPickerButtonRes = 2131755130;

  public static final int intervalPickerIconRes = 2131755132;

  public static final int intervalPickerLayoutRes = 2131755128;

  public static final int intervalPickerTitleRes = 2131755129;
}
