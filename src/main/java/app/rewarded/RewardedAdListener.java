package app.rewarded;

/** Events of a rewarded ad, reported by RewardedAdManager and BaseFragment. */
public interface RewardedAdListener {

    void onAdShown();

    void onAdDismissed();

    /** The ad ended, or could not be shown, without a reward. */
    void onAdClosed();

    /** No unit had an ad to load. */
    void onAdFailed();

    void onRewardEarned();

    /**
     * The defaults do nothing, so an implementer overrides only the events it uses.
     */
    default void onAdAvailable() {
    }

    default void onAdUnavailable() {
    }

    default void onAdLoading() {
    }

    default void onPaidEvent(long valueMicros, String currencyCode) {
    }
}
