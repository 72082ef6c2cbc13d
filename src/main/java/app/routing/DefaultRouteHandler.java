/*
 * A RouteFilter implementation with an empty body, adding no members of its own.
 */
package app.routing;

public class DefaultRouteHandler implements RouteFilter {}
