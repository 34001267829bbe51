package net.melsafen.jhub.exception;

/**
 * A request that got no usable reply. The code is the HTTP status, or 98 when there was none.
 */
public class NetworkException extends Exception {

    private int errorCode;

    public NetworkException(int errorCode) {
        super("Network error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
