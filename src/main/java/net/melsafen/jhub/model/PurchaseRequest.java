/*
 * Request body naming one purchase by its token and the package it belongs to.
 */
package net.melsafen.jhub.model;

public class PurchaseRequest extends BaseRequest {
    private String purchaseToken;
    private String packageName;

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
