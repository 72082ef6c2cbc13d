// Stand-in for the OS reflection helper's int field.
package com.oplus.utils.reflect;

public class RefInt {
}
