/*
 * Holds one swipe action's id, optional text, background color and icon, with value equality over
 * all four fields. Null text makes the action icon-only: ActionSizer measures it as width 0 and
 * the controller adds no text view for it.
 */
package swipe.action;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import richtext.ActionIcon;
import richtext.Clause;
import richtext.Color;

public final class SwipeActionViewData {

  private final Color backgroundColor;
  private final ActionIcon icon;
  private final String id;
  /**
   * The only nullable field; the constructor checks the other three for null.
   */
  private final Clause text;

  public SwipeActionViewData(String id, Clause text, Color backgroundColor, ActionIcon icon) {
    Intrinsics.checkNotNullParameter(id, "id");
    Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
    Intrinsics.checkNotNullParameter(icon, "icon");
    this.id = id;
    this.text = text;
    this.backgroundColor = backgroundColor;
    this.icon = icon;
  }

  // constructor with a default value for text (bit 2 of the mask)
  public SwipeActionViewData(String id, Clause text, Color backgroundColor, ActionIcon icon, int mask, DefaultConstructorMarker marker) {
    // Only bit 2 is read. When it is set, text becomes null whatever was passed in.
    this(id, (mask & 2) != 0 ? null : text, backgroundColor, icon);
  }

  public final Color getBackgroundColor() {
    return this.backgroundColor;
  }

  public final ActionIcon getIcon() {
    return this.icon;
  }

  public final String getId() {
    return this.id;
  }

  public final Clause getText() {
    return this.text;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SwipeActionViewData)) {
      return false;
    } else {
      SwipeActionViewData otherData = (SwipeActionViewData) other;
      if (!Intrinsics.areEqual(this.id, otherData.id)) {
        return false;
      } else if (!Intrinsics.areEqual(this.text, otherData.text)) {
        return false;
      } else if (!Intrinsics.areEqual(this.backgroundColor, otherData.backgroundColor)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.icon, otherData.icon);
      }
    }
  }

  /**
   * Null text contributes 0 to the hash. The fields are the same as in equals, so equal instances
   * hash equally.
   */
  public int hashCode() {
    int result = this.id.hashCode() * 31;
    Clause clause = this.text;
    int textHash = 0;
    if (clause != null) {
      textHash = clause.hashCode();
    }

    return ((result + textHash) * 31 + this.backgroundColor.hashCode()) * 31 + this.icon.hashCode();
  }

  public String toString() {
    return "SwipeActionViewData(id=" + this.id + ", text=" + this.text + ", backgroundColor=" + this.backgroundColor + ", icon=" + this.icon + ")";
  }
}
