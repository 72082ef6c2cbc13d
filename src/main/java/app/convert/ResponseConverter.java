/*
 * When c.f() is true, returns k_2.i(c.d()). Otherwise, an Exception thrown by c.a(Exception.class)
 * becomes k_2.c(e), and if none is thrown, k_2.d(c.e()) is returned.
 */
package app.convert;

import com.heytap.epona.l_2;
import com.oplus.epona.k_2;

public class ResponseConverter implements Converter<l_2, k_2>{

    @Override
    public k_2 convert(l_2 c) {
        if (c.f()) {
            return k_2.i(c.d());
        } else {
            try {
                c.a(Exception.class);
            } catch (Exception e) {
                return k_2.c(e);
            }
            return k_2.d(c.e());
        }
    }

}
