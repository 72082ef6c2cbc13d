/*
 * Turns a built Request2 into a Response through one create call.
 */
package app.request;

public interface RequestFactory {

    Response create(Request2 request);
}
