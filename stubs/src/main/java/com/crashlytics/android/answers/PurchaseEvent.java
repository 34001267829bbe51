package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for Answers' purchase event.
 */
public class PurchaseEvent extends AnswersEvent<PurchaseEvent> {
    public PurchaseEvent() {
        super("purchase");
    }

    public PurchaseEvent putCurrency(Currency currency) {
        return put("currency", currency);
    }

    public PurchaseEvent putItemId(String itemId) {
        return put("itemId", itemId);
    }

    public PurchaseEvent putItemName(String itemName) {
        return put("itemName", itemName);
    }

    public PurchaseEvent putItemPrice(BigDecimal itemPrice) {
        // Kept as given; Answers stores the price in micros.
        return put("itemPrice", itemPrice);
    }

    public PurchaseEvent putSuccess(boolean success) {
        return put("success", success);
    }
}
