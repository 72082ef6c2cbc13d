package app.routing;

import target.RouteTarget;

import com.heytap.epona.b_2;
import com.heytap.epona.i_2;

import java.util.concurrent.ConcurrentHashMap;

public class RouteRegistry implements i_2 {

    public final ConcurrentHashMap<String, b_2> routes = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, RouteTarget> bridges = new ConcurrentHashMap<>();

    // Looks up a registered route by key.
    @Override
    public b_2 a(String pkg) {
        // ConcurrentHashMap rejects a null key with NullPointerException; an unknown key returns
        // null.
        return routes.get(pkg);
    }

    // Looks up a registered route target by key.
    @Override
    public RouteTarget b(String pkg) {
        return bridges.get(pkg);
    }
}
