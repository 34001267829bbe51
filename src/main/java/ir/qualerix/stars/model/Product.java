/*
 * One purchasable product read by Gson: its SKU, display name and price, each left null if the
 * JSON omits it.
 */
package ir.qualerix.stars.model;

import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("sku")
    private String sku;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private Integer price;

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public Integer getPrice() {
        return price;
    }

}
