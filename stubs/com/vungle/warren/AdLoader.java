// Stand-in for the Vungle SDK's ad loader (SDK not served): its queued request type.
package com.vungle.warren;

public class AdLoader {

    /** A queued load request: placement and priority (lower first). */
    public static class LoadRequest {
        public AdRequest placement;
        public int priority;

        public LoadRequest(AdRequest placement, int priority) {
            this.placement = placement;
            this.priority = priority;
        }
    }
}
