// Stand-in for the OS intent wrapper's flags; the value is the framework's hidden
// Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND.
package com.oplus.wrapper.content;

public class Intent {
    public static final int FLAG_RECEIVER_INCLUDE_BACKGROUND = 0x01000000;
}
