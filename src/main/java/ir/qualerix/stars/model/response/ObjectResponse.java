/*
 * Gson model carrying one Payment under "data", which stays null when the response omits it.
 */
package ir.qualerix.stars.model.response;

import com.google.gson.annotations.SerializedName;

import ir.qualerix.stars.model.Payment;

public class ObjectResponse {
    @SerializedName("data")
    private Payment data;
    private transient boolean initialized = false;

    public Payment getData() {
        return data;
    }
}
