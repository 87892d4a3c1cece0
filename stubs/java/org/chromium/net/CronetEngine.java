/*
 * Stand-in for Cronet's CronetEngine (org.chromium.net:cronet-api, not served here). The builder
 * keeps the user agent; building needs the native Cronet library, which is not present here.
 */
package org.chromium.net;

import android.content.Context;

public abstract class CronetEngine {

    public static class Builder {
        protected final Context mContext;
        protected String mUserAgent;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setUserAgent(String userAgent) {
            mUserAgent = userAgent;
            return this;
        }

        public CronetEngine build() {
            throw new UnsatisfiedLinkError("The Cronet native library is not available here");
        }
    }
}
