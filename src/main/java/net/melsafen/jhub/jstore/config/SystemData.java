package net.melsafen.jhub.jstore.config;

import net.melsafen.jhub.SdkApplication;
import net.melsafen.jhub.res.R;

/**
 * Settings of the SDK. Read on first use, after SdkApplication.init has set the context.
 */
public class SystemData {

    /**
     * Base URL of the SDK's server, ending in "/", from the sdk_server_root setting.
     */
    public static String serverRoot = SdkApplication.getContext().getString(R.string.sdk_server_root);
}
