/*
 * Provides two helpers callable on Kotlin's String companion. One returns the platform line
 * separator, read once when the class loads; the other returns a zero-length string. Both first
 * reject a null receiver.
 */
package app.runner;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public final class TextUtilsKt {
  private static final String newLine = System.lineSeparator();

  @NonNull
  public static final String lineSeparatorOf(@NonNull StringCompanionObject stringCompanion) {
    Intrinsics.checkNotNullParameter(stringCompanion, "<this>");
    String result = newLine;
    Intrinsics.checkNotNullExpressionValue(result, "newLine");
    return result;
  }

  @NonNull
  public static final String emptyString(@NonNull StringCompanionObject stringCompanion) {
    Intrinsics.checkNotNullParameter(stringCompanion, "<this>");
    return "";
  }
}
