/*
 * Empty payload type carried by ViewRequest and passed to BaseRequest.
 */
package app.network.model;

public class RequestPayload {
}
