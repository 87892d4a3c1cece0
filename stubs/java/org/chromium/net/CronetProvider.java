/*
 * Stand-in for Cronet's CronetProvider (org.chromium.net:cronet-api, not served here). A provider
 * names a Cronet implementation and makes engine builders. No implementation is packaged here
 * (neither in the app nor from Play services), so getAllProviders finds none and callers fall
 * back to plain HTTP.
 */
package org.chromium.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class CronetProvider {
    protected final Context mContext;

    protected CronetProvider(Context context) {
        mContext = context;
    }

    public static List<CronetProvider> getAllProviders(Context context) {
        return new ArrayList<>();
    }

    public abstract CronetEngine.Builder createBuilder();

    public abstract String getName();

    public abstract String getVersion();

    public abstract boolean isEnabled();
}
