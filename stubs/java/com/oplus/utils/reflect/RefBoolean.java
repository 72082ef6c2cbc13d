// Stand-in for the OS reflection helper's boolean field.
package com.oplus.utils.reflect;

public class RefBoolean {
}
