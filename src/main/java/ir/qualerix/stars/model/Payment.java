/*
 * Pairs a Product with a payment id and token, and the setters let those two be filled in after
 * parsing. They match the paymentId and token values verifyMarketInvoice sends.
 */
package ir.qualerix.stars.model;

import com.google.gson.annotations.SerializedName;

public class Payment {
    @SerializedName("product")
    private Product product;
    @SerializedName("paymentId")
    private String paymentId;
    @SerializedName("paymentToken")
    private String paymentToken;

    public Product getProduct() {
        return product;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }
}
