/*
 * Describes one SKU: id, title, display price, numeric amount, free flag, currency, version, type
 * and auto-renew flag. The flags and numbers are boxed, so each getter can return null when the
 * value was never filled.
 */
package net.melsafen.jhub.model;

public class SkuDetailsResponse extends BaseResponse {
    private String sku;
    private String title;
    private String price;
    private Long amount;
    private Boolean free;
    private String currency;
    private Long version;
    private String type;
    private Boolean autoRenewing;

    public String getTitle() {
        return title;
    }

    public Long getAmount() {
        return amount;
    }

    public String getSku() {
        return sku;
    }

    public Long getVersion() {
        return version;
    }

    /**
     * Returns the boxed flag, so unboxing it in a condition throws when it is null.
     */
    public Boolean isFree() {
        return free;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getType() {
        return type;
    }

    public Boolean isAutoRenewing() {
        return autoRenewing;
    }
}
