/*
 * Purchases response with three string lists: item ids, purchase data and signatures.
 * BillingBinder copies each into its matching bundle list.
 */
package net.melsafen.jhub.model;

import java.util.List;

public class PurchasesResponse extends BaseResponse {
    private List<String> items;
    private List<String> purchaseDataList;
    private List<String> signatureList;

    public List<String> getItems() {
        return items;
    }

    public List<String> getPurchaseDataList() {
        return purchaseDataList;
    }

    public List<String> getSignatureList() {
        return signatureList;
    }
}
