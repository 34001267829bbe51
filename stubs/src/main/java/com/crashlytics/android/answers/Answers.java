package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for Answers: each event is written to the log under the tag "Answers".
 */
public final class Answers {

    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    /**
     * Never fails here; Answers' getInstance throws when Fabric was not set up.
     */
    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    public void logStartCheckout(StartCheckoutEvent event) {
        log(event);
    }

    public void logAddToCart(AddToCartEvent event) {
        log(event);
    }

    public void logPurchase(PurchaseEvent event) {
        log(event);
    }

    public void logSearch(SearchEvent event) {
        log(event);
    }

    private static void log(AnswersEvent<?> event) {
        Log.i("Answers", event.toString());
    }
}
