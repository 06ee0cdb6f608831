/*
 * Empty base type that ApiResponse extends.
 */
package app.network.model;

public class BaseResponse {
}
