/*
 * Turns a Request into a j_2 by passing the component and action names through the chained c and b
 * calls on j_2.b_2, then the bundle through the result's c.
 */
package app.convert;

import com.heytap.epona.j_2;
import com.oplus.epona.Request;

public class RequestConverter implements Converter<Request, j_2> {

    @Override
    public j_2 convert(Request p) {
        j_2 pe = new j_2.b_2()
                .c(p.getComponentName())
                .b(p.getActionName())
                .a();
        pe.c(p.getBundle());
        return pe;
    }

}
