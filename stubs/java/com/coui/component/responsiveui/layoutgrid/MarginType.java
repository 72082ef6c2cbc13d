// Stand-in for the vendor UI library's layout grid margin type.
package com.coui.component.responsiveui.layoutgrid;

public enum MarginType {
}
