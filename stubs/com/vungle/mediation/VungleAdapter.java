// Stand-in for the Vungle AdMob mediation adapter (not served): named as the extras' receiver.
package com.vungle.mediation;

public class VungleAdapter {
}
