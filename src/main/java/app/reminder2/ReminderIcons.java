/*
 * Drawable ids of the back and close icons, as constants.
 */
package app.reminder2;

import com.nordedor.panorama.R;

public final class ReminderIcons {
  public static final int icBack = R.drawable.ic_back;

  public static final int icClose = R.drawable.ic_close;
}
