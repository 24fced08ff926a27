// Stand-in for the Vungle mediation extras builder (not served): collects the extras in a Bundle.
package ta;

import android.os.Bundle;

public class b_2 {
    private final Bundle extras = new Bundle();

    public b_2(String[] placements) {
        extras.putStringArray("allPlacements", placements);
    }

    /** Whether the ad starts muted. */
    public b_2 d(boolean startMuted) {
        extras.putBoolean("startMuted", startMuted);
        return this;
    }

    public Bundle c() {
        return extras;
    }
}
