/*
 * Computes one shared width, height, line count and truncation flag for a row of swipe actions by
 * measuring each action's text in an off-screen single-line text view. computeActionInfo turns
 * each action's Clause into text, gets its pixel width from measureTextWidth, adds the horizontal
 * margin on both sides, and then picks one of three outcomes from the widest result. The measuring
 * view is shared state: every measurement overwrites its text, so one measurement must finish
 * before the next starts. ActionInfo carries the result, and Companion exposes a zero-sized
 * default for use before anything is measured.
 */
package swipe.action;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import richtext.Clause;
import richtext.ClauseTextKt;
import richtext.Dimension;
import richtext.DimensionResolver;

import java.util.List;

/**
 * Provides calculation of widths (height is constant) for items that will be used inside a
 * SwipeToActionLayout as swipe actions.
 */
public final class ActionSizer {

  private final Context context;
  /**
   * Single-line, wrap-content view that is not added to any layout here; it exists only so text
   * can be measured with the platform's own text metrics.
   */
  private final AppCompatTextView textView;

  public final static Companion Companion = new Companion(null);
  /**
   * Width 0, height 0 and one line; mask bit 8 forces shouldTruncateText to false whatever value
   * is passed.
   */
  private static final ActionInfo defaultActionInfo = new ActionInfo(0, 0, 1, false, 8, null);

  public ActionSizer(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
    AppCompatTextView measuringView = new AppCompatTextView(this.context);
    // One line keeps the measured width equal to the full, unwrapped width of the text.
    measuringView.setMaxLines(1);
    measuringView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    this.textView = measuringView;
  }

  /**
   * Returns the text width plus the resolved margin on both sides, for example 100 px of text with
   * an 8 px margin gives 116. Null text returns 0, so an icon-only action never pushes the result
   * above minActionWidth on its own.
   */
  private final int measureActionWidth(CharSequence displayedText, Dimension horizontalMargin) {
    int margins = 0;
    if (displayedText != null) {
      int textWidth = this.measureTextWidth(displayedText);

      margins = DimensionResolver.resolve(horizontalMargin, context) * 2;
      return margins + textWidth;
    } else {

      // does not set width
      return 0;
    }
  }

  private final int measureTextWidth(CharSequence text) {
    this.textView.setText(text);
    // UNSPECIFIED in both directions lets the view report its natural size, with no parent limit
    // on it.
    this.textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                                                                                                                              View.MeasureSpec.UNSPECIFIED));

    return this.textView.getMeasuredWidth();
  }

  /**
   * minActionWidth acts as the threshold width: if no action is wider, every action gets exactly
   * that width and one line. Otherwise all share the widest width if they fit in swipeLayoutWidth,
   * else they shrink to two truncated lines. The returned height is always viewHeight.
   */
  public final ActionInfo computeActionInfo(int swipeLayoutWidth, int minActionWidth, int viewHeight, Dimension horizontalMargins,
                                            List<SwipeActionViewData> actions) {
    Intrinsics.checkNotNullParameter(horizontalMargins, "horizontalMargins");
    Intrinsics.checkNotNullParameter(actions, "actions");
    // Stays true only if every measured width is at most minActionWidth; an empty list leaves it
    // true and yields minActionWidth.
    boolean allActionsWithinMinWidth = true;
    int maxWidth = 0;

    for (SwipeActionViewData action : actions) {
      Clause actionText = action.getText();
      CharSequence displayedText = actionText == null ? null : ClauseTextKt.toText(actionText, context);
      int actionWidthNeeded = measureActionWidth(displayedText, horizontalMargins);
      if (actionWidthNeeded > minActionWidth) {
        allActionsWithinMinWidth = false;
      }

      if (actionWidthNeeded > maxWidth) {
        maxWidth = actionWidthNeeded;
      }
    }

    // Worked case with minActionWidth 160 and measured widths 120, 200 and 180: not all fit within
    // 160, maxWidth is 200 and the total is 600. With swipeLayoutWidth 648 each action gets 200 px
    // and one line.
    if (allActionsWithinMinWidth) {
      return new ActionInfo(minActionWidth, viewHeight, 1, false, 8, null);
    } else {
      // all actions get the width of the widest action
      int totalActionsWidth = maxWidth * actions.size();

      if (totalActionsWidth <= swipeLayoutWidth) {
        return new ActionInfo(maxWidth, viewHeight, 1, false, 8, null);
      } else {
        // the actions do not fit: shrink them to the widest width divided by 1.5 or an equal share
        // of the available width, and allow two truncated lines of text
        int shrunkWidth = (int) (maxWidth / 1.5);
        int maxActionsWidth = swipeLayoutWidth / actions.size();

        // The four-argument constructor is used so that true for truncation is not overwritten by
        // a default mask.
        return new ActionInfo(Math.min(shrunkWidth, maxActionsWidth), viewHeight, 2, true);
      }
    }

  }

  /**
   * Value type for the sizing result; equals, hashCode and toString all cover the same four
   * fields.
   */
  public static final class ActionInfo {

    private final int actionHeight;
    private final int actionWidth;
    private final int maxLines;
    private final boolean shouldTruncateText;

    public ActionInfo(int actionWidth, int actionHeight, int maxLines, boolean shouldTruncateText) {
      this.actionWidth = actionWidth;
      this.actionHeight = actionHeight;
      this.maxLines = maxLines;
      this.shouldTruncateText = shouldTruncateText;
    }

    // constructor with a default value for shouldTruncateText (bit 8 of the mask)
    public ActionInfo(int actionWidth, int actionHeight, int maxLines, boolean shouldTruncateText, int mask, DefaultConstructorMarker marker) {
      // Only bit 8 is read. When it is set, the passed truncation flag is replaced by false, so
      // mask 8 with true still gives false.
      this(actionWidth, actionHeight, maxLines, (mask & 8) != 0 ? false : shouldTruncateText);
    }

    public final int getActionHeight() {
      return this.actionHeight;
    }

    public final int getActionWidth() {
      return this.actionWidth;
    }

    public final int getMaxLines() {
      return this.maxLines;
    }

    public final boolean getShouldTruncateText() {
      return this.shouldTruncateText;
    }

    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else if (!(other instanceof ActionInfo)) {
        return false;
      } else {
        ActionInfo otherInfo = (ActionInfo) other;
        if (this.actionWidth != otherInfo.actionWidth) {
          return false;
        } else if (this.actionHeight != otherInfo.actionHeight) {
          return false;
        } else if (this.maxLines != otherInfo.maxLines) {
          return false;
        } else {
          return this.shouldTruncateText == otherInfo.shouldTruncateText;
        }
      }
    }

    /**
     * Combines the same fields as equals with the usual factor of 31, so equal infos hash equally.
     */
    public int hashCode() {
      int result = this.actionWidth;
      result = result * 31 + this.actionHeight;
      result = result * 31 + this.maxLines;
      result = result * 31 + (this.shouldTruncateText ? 1 : 0);
      return result;
    }

    public String toString() {
      return "ActionInfo(actionWidth=" + this.actionWidth + ", actionHeight=" + this.actionHeight + ", maxLines=" + this.maxLines + ", " + "shouldTruncateText=" + this.shouldTruncateText + ")";
    }
  }

  /**
   * Holds no state; it only gives static-style access to the shared default ActionInfo.
   */
  public static final class Companion {

    private Companion() {


    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final ActionInfo getDefaultActionInfo() {

      return ActionSizer.defaultActionInfo;
    }
  }
}
