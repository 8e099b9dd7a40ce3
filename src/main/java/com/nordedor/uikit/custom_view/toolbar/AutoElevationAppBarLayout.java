package com.nordedor.uikit.custom_view.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar that lifts (gains elevation) only while the content under it is scrolled.
 */
public class AutoElevationAppBarLayout extends AppBarLayout {

    public AutoElevationAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiftOnScroll(true);
    }
}
