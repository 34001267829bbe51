/*
 * Response carrying one name string and one value string beside the base code and message.
 */
package net.melsafen.jhub.model;

public class NamePairResponse extends BaseResponse {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
