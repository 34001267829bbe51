/*
 * Models one feed entry as Gson reads it, with type, text, images, an optional User and an
 * optional MarketPayment as plain fields. MarketPayment groups the market, price and SKU an entry
 * can offer, the same kind of market and sku values the PaymentService calls take.
 */
package ir.qualerix.stars.model;

import com.google.gson.annotations.SerializedName;

public class Feed {

    @SerializedName("type")
    private String type;

    @SerializedName("id")
    private String id;

    @SerializedName("image")
    private String image;

    @SerializedName("poster")
    private String poster;

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    /**
     * Null when the JSON has no user object.
     */
    @SerializedName("user")
    private User user;

    @SerializedName("payment")
    private MarketPayment payment;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getPoster() {
        return poster;
    }

    public User getUser() {
        return user;
    }

    public MarketPayment getPayment() {
        return payment;
    }

    public static class MarketPayment {
        @SerializedName("market")
        private String market;
        /**
         * Primitive int, so a missing price reads as 0 rather than null, unlike Product.getPrice.
         */
        @SerializedName("price")
        private int price;
        @SerializedName("sku")
        private String sku;

        public String getMarket() {
            return market;
        }

        public int getPrice() {
            return price;
        }

        public String getSku() {
            return sku;
        }
    }

}
