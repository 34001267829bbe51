/*
 * Gson model whose "data" array maps to artists; getData returns null when the response has no
 * such key.
 */
package ir.qualerix.stars.model.response;

import com.google.gson.annotations.SerializedName;

import ir.qualerix.stars.model.Artist;

import java.util.List;

public class ItemListResponse {
    @SerializedName("data")
    private List<Artist> data;
    private transient boolean initialized = false;

    public List<Artist> getData() {
        return data;
    }
}
