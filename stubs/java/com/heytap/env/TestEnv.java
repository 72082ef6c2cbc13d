// Stand-in for the vendor test-environment switch that debug builds use. No vendor test server is
// named here: the cloud config address and key are settings (system properties), and the address
// is this machine unless set.
package com.heytap.env;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class TestEnv {
    static final String URL_PROPERTY = "testenv.cloudconfig.url";
    static final String KEY_PROPERTY = "testenv.cloudconfig.key";

    private TestEnv() {
    }

    public static String cloudConfigUrl() {
        return System.getProperty(URL_PROPERTY, "http://127.0.0.1:8080");
    }

    public static String cloudConfigSignatureKey() {
        return System.getProperty(KEY_PROPERTY, "");
    }

    /** A config package of the test environment, from the class path (testenv/NAME). */
    public static InputStream cloudConfigResource(String name) throws FileNotFoundException {
        InputStream in = TestEnv.class.getClassLoader().getResourceAsStream("testenv/" + name);
        if (in == null) {
            throw new FileNotFoundException("testenv/" + name);
        }
        return in;
    }
}
