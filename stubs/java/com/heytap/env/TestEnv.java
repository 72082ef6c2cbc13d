// Stand-in for the vendor test-environment switch; it names no test server.
package com.heytap.env;

public final class TestEnv {
}
