/*
 * Runs a request through an ordered list of interceptors, with each chain object fixed at one
 * position in that list. Calling c at position i gives the interceptor at i a fresh chain at i+1,
 * and past the end the callback receives l_2.b() instead. The request, callback and synchronous
 * flag pass unchanged to every link.
 */
package app.routing;

import com.heytap.epona.a_2;
import com.heytap.epona.g_2;
import com.heytap.epona.j_2;
import com.heytap.epona.l_2;

import java.util.ArrayList;
import java.util.List;

public class InterceptorChain implements g_2.a_2 {

    public final List<g_2> interceptors = new ArrayList<>();
    public final j_2 request;
    public final a_2 callback;
    public final boolean synchronous;
    public final int index;

    public InterceptorChain(
            List<g_2> interceptors,
            int index,
            j_2 request,
            a_2 callback,
            boolean synchronous) {
        // Copies the list, so later changes to the caller's list do not reach this chain. Each
        // chainAt call copies it again.
        this.interceptors.addAll(interceptors);
        this.index = index;
        this.request = request;
        this.callback = callback;
        this.synchronous = synchronous;
    }

    // Returns the request.
    @Override
    public j_2 a() {
        return request;
    }

    // Returns the callback.
    @Override
    public a_2 b() {
        return callback;
    }

    // Hands over to the next interceptor, or completes the callback once all have run.
    @Override
    public void c() {
        // With two interceptors, positions 0 and 1 each run one interceptor, and position 2 or
        // higher completes the callback.
        if (index < interceptors.size()) {
            InterceptorChain next = chainAt(index + 1);
            interceptors.get(index).a(next);
        } else {
            callback.d(l_2.b());
        }
    }

    // Returns whether the call is synchronous.
    @Override
    public boolean d() {
        return synchronous;
    }

    public final InterceptorChain chainAt(int index) {
        return new InterceptorChain(interceptors, index, request, callback, synchronous);
    }
}
