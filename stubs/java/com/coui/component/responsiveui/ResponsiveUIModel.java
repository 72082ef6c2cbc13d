// Stand-in for the vendor UI library's responsive layout model.
package com.coui.component.responsiveui;

public class ResponsiveUIModel {
}
