package app.reminder2;

/**
 * Compile-time constants are inlined into callers, so edits need the callers recompiled.
 */
public final class DatePickerIds {
  public static final int datePickerButtonRes = 2131492922;

  public static final int datePickerLayoutRes = 2131492917;

  public static final int datePickerTitleRes = 2131492920;
}
