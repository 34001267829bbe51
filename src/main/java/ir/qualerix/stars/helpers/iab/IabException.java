/*
 * Checked exception carrying an IabResult, whose message becomes the exception message.
 */
package ir.qualerix.stars.helpers.iab;

public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    public IabException(IabResult r, Exception cause) {
        // A null result fails here with a NullPointerException; the cause may be null, as the
        // one-argument constructor passes.
        super(r.getMessage(), cause);
        mResult = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IabResult associated with this exception. */
    public IabResult getResponse() { return mResult; }
}
