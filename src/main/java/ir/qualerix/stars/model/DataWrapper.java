/*
 * Wraps the single data string of a JSON answer, such as VideoService.getVideoLink returns.
 */
package ir.qualerix.stars.model;

import com.google.gson.annotations.SerializedName;

public class DataWrapper {
    @SerializedName("data")
    private String data;

    private transient boolean ready = false;

    public String getData() {
        return data;
    }
}
