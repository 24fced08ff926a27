// Stand-in for the Vungle mediation extras builder (not served): collects the extras in a Bundle.
package com.vungle.mediation;

import android.os.Bundle;

public class VungleExtrasBuilder {
    private final Bundle extras = new Bundle();

    public VungleExtrasBuilder(String[] placements) {
        extras.putStringArray("allPlacements", placements);
    }

    /** Whether the ad starts muted. */
    public VungleExtrasBuilder setStartMuted(boolean startMuted) {
        extras.putBoolean("startMuted", startMuted);
        return this;
    }

    public Bundle build() {
        return extras;
    }
}
