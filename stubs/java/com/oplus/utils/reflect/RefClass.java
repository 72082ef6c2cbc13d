// Stand-in for the OS reflection helper: it binds the static Ref fields of a class to same-named members of a target class.
package com.oplus.utils.reflect;

public final class RefClass {
}
