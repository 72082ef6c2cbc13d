// Stand-in for the vendor UI library's layout grid margin types.
package com.coui.component.responsiveui.layoutgrid;

public enum MarginType {
    MARGIN_SMALL,
    MARGIN_LARGE
}
