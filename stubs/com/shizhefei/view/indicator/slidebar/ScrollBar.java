// Stand-in for shizhefei's ScrollBar: the bar a ScrollIndicatorView slides under its selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

public interface ScrollBar {
    enum Gravity {
        /** At the bottom of the tabs, drawn over them. */
        BOTTOM_FLOAT
    }

    Gravity getGravity();

    View getSlideView();
}
