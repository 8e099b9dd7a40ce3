package app.runner;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public final class TextUtilsKt {
  /**
   * Read once when the class loads, so every call returns the same platform separator.
   */
  private static final String newLine = System.lineSeparator();

  @NonNull
  public static final String lineSeparatorOf(@NonNull StringCompanionObject $this$lineSeparator) {
    Intrinsics.checkNotNullParameter($this$lineSeparator, "<this>");
    String result = newLine;
    Intrinsics.checkNotNullExpressionValue(result, "newLine");
    return result;
  }

  @NonNull
  public static final String emptyString(@NonNull StringCompanionObject $this$empty) {
    Intrinsics.checkNotNullParameter($this$empty, "<this>");
    return "";
  }
}
