/*
 * Response carrying two strings, first and second, beside the base code and message.
 */
package net.melsafen.jhub.model;

public class StringPairResponse extends BaseResponse {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
