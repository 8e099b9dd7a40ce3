package app.runner;

import androidx.annotation.NonNull;

import app.collections.u_2;

public final class TextUtilsKt {
  /**
   * Read once when the class loads, so every call returns the same platform separator.
   */
  private static final String newLine = System.lineSeparator();

  @NonNull
  public static final String lineSeparatorOf(@NonNull u_2 $this$lineSeparator) {
    ta.k_2.e($this$lineSeparator, "<this>");
    String result = newLine;
    ta.k_2.d(result, "newLine");
    return result;
  }

  @NonNull
  public static final String emptyString(@NonNull u_2 $this$empty) {
    ta.k_2.e($this$empty, "<this>");
    return "";
  }
}
