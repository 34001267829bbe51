/*
 * Base for request bodies. Its constructor stamps the SDK version constant and a market id parsed
 * from a string resource, so SdkApplication must be initialized before any request is built.
 */
package net.melsafen.jhub.model;

import net.melsafen.jhub.SdkApplication;
import net.melsafen.jhub.res.ResourceIds;

public class BaseRequest {
    private Integer sdkVersion;
    private Integer marketId;

    public BaseRequest() {
        this.sdkVersion = SdkApplication.getSdkVersion();
        // A non-numeric resource value throws NumberFormatException.
        this.marketId = Integer.parseInt(SdkApplication.getContext().getResources().getString(ResourceIds.StringIds.marketId));
    }
}
