// Stand-in for the AdMob SDK (not served): the reward a user earned.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
