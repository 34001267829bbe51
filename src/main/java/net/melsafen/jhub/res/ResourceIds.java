package net.melsafen.jhub.res;

/**
 * Resource ids that the SDK's models read.
 */
public class ResourceIds {

    public static class StringIds {
        /**
         * The market id, a number as a string.
         */
        public static final int marketId = R.string.sdk_market_id;
    }
}
