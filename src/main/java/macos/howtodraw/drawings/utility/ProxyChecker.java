package macos.howtodraw.drawings.utility;

import android.util.Log;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;

/**
 * Tells whether requests to a url would go through a proxy. The screens send no request when one
 * is configured.
 */
public class ProxyChecker {

    public static boolean isProxyEnabled(String url) {
        try {
            for (Proxy proxy : ProxySelector.getDefault().select(new URI(url))) {
                if (proxy.type() != Proxy.Type.DIRECT) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e("ProxyChecker", "isProxyEnabled: " + e.getMessage());
        }
        return false;
    }
}
