/*
 * The verb a BaseRequest carries; its name opens the request's cache key.
 */
package app.network.handler;

public enum HttpMethod {
    GET,
    POST
}
