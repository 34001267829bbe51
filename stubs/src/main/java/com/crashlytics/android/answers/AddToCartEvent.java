package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for Answers' add to cart event.
 */
public class AddToCartEvent extends AnswersEvent<AddToCartEvent> {
    public AddToCartEvent() {
        super("addToCart");
    }

    public AddToCartEvent putCurrency(Currency currency) {
        return put("currency", currency);
    }

    public AddToCartEvent putItemId(String itemId) {
        return put("itemId", itemId);
    }

    public AddToCartEvent putItemPrice(BigDecimal itemPrice) {
        // Kept as given; Answers stores the price in micros.
        return put("itemPrice", itemPrice);
    }
}
