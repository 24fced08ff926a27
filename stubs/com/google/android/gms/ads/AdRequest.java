// Stand-in for the AdMob SDK (not served): an ad request; no ad is ever requested, so its extras are not kept.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            // The extras are dropped here. AdMob hands them to the named mediation adapter.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
