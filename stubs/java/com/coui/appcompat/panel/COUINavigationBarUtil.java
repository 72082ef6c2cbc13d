// Stand-in for the vendor UI library's navigation bar helper.
package com.coui.appcompat.panel;

public final class COUINavigationBarUtil {
}
