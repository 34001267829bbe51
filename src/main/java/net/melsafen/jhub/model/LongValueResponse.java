/*
 * Response carrying one nullable long value beside the base code.
 */
package net.melsafen.jhub.model;

public class LongValueResponse extends BaseResponse {
    private Long value;

    public Long getValue() {
        return value;
    }
}
