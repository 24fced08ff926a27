// Stand-in for the Vungle SDK's ad loader (SDK not served): its queued request type.
package com.vungle.warren;

public class b_2 {

    /** A queued load request: a is the placement, k the priority (lower first). */
    public static class i_2 {
        public c_2 a;
        public int k;

        public i_2(c_2 a, int k) {
            this.a = a;
            this.k = k;
        }
    }
}
