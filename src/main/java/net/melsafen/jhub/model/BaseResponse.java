/*
 * Fields common to all responses: a result code, which callers treat as success when null or 0,
 * and a message.
 */
package net.melsafen.jhub.model;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    private Integer responseCode;
    private String message;

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }
}
