/*
 * Gson model for a response whose "data" array holds products; data stays null when that key is
 * absent.
 */
package ir.qualerix.stars.model.response;

import com.google.gson.annotations.SerializedName;

import ir.qualerix.stars.model.Product;

import java.util.List;

public class CollectionResponse {
    @SerializedName("data")
    private List<Product> data = null;
    private transient boolean initialized = false;

    public List<Product> getData() {
        return data;
    }
}
