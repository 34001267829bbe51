/*
 * Has no fields, so Gson can map any JSON object onto it without reading values.
 */
package ir.qualerix.stars.model;

public class EmptyResponse {
    public EmptyResponse() { }
}
