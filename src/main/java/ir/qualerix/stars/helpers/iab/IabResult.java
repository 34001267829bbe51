package ir.qualerix.stars.helpers.iab;

/**
 * Outcome of a billing operation: the billing service's response code (or one of IabHelper's own
 * negative codes) and a message that also tells the code.
 */
public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message + " (response: " + response + ")";
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }
}
