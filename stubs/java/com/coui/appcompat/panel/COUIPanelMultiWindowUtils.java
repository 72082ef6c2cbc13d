// Stand-in for the vendor UI library's panel window helper.
package com.coui.appcompat.panel;

public final class COUIPanelMultiWindowUtils {
}
