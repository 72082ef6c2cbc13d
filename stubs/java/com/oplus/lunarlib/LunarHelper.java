// Stand-in for the vendor lunar calendar library.
package com.oplus.lunarlib;

public final class LunarHelper {
}
