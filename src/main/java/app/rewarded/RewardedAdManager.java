/*
 * Loads and shows a rewarded ad, trying a list of ad unit IDs in turn until one fills. startLoad
 * checks removal, the activity and the network, then loadAd requests adUnitIds[unitIndex]. A
 * failure advances unitIndex and re-enters startLoad, while a success stores the ad and resets the
 * index. showAd installs callbacks on the held ad and reports to the listener, recording a reward
 * during the show and reporting it on dismissal. showOrLoadAd either shows at once or marks the
 * next load to show.
 */
package app.rewarded;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.vungle.mediation.VungleAdapter;
import com.vungle.mediation.VungleExtrasBuilder;

import strategy.LoadStrategy;
import utils.Logger;
import utils.NetworkUtils;

public class RewardedAdManager
{

    /**
     * The loaded ad, and a non-null value means an ad is available. It is cleared when the ad is
     * dismissed or fails to show, so each loaded ad is shown at most once.
     */
    public RewardedAd rewardedAd;
    /**
     * While true, startLoad and showAd refuse to work; showAd still reports onAdClosed.
     */
    public boolean adRemoved;
    public RewardedAdListener listener;
    public LoadStrategy strategy;
    public boolean debug;
    /**
     * Set by startLoad before requesting and cleared on every load outcome, so two requests never
     * run at once.
     */
    public boolean loading;
    /**
     * Set by the reward callback during a show and read when the ad is dismissed to choose
     * onRewardEarned over onAdClosed.
     */
    public boolean rewardEarned;
    /**
     * Position in adUnitIds of the next unit to request. It is reset to 0 on a successful load,
     * once every unit has failed, and on dismissal.
     */
    public int unitIndex;
    public boolean showAfterLoad;
    /**
     * When true, a dismissal, a failed show, or a show with no ad loaded starts a new load.
     */
    public boolean reloadOnFailure;
    public String[] adUnitIds;


    /**
     * Each field is given its default before initStrategy runs, and the later assignments repeat
     * those defaults.
     */
    public RewardedAdManager(String unit1, String unit2, String unit3)
    {
        this.rewardedAd = null;
        this.adRemoved = false;
        this.debug = false;
        this.loading = false;
        this.rewardEarned = false;
        this.adUnitIds = null;
        this.unitIndex = 0;
        this.showAfterLoad = false;
        this.reloadOnFailure = false;

        // initStrategy must run before the three writes below, because it allocates adUnitIds with
        // strategy.unitCount slots. The writes therefore need a count of at least three.
        this.initStrategy(this.strategy = LoadStrategy.WATERFALL_ECPM);
        this.adUnitIds[0] = unit1;
        this.adUnitIds[1] = unit2;
        this.adUnitIds[2] = unit3;
        this.unitIndex = 0;
        this.showAfterLoad = false;
        this.setReloadOnFailure(false);
    }


    public static RewardedAdManager create(String ad1, String ad2, String ad3)
    {
        return new RewardedAdManager(ad1, ad2, ad3);
    }


    /**
     * Each rejection only logs, so the listener hears nothing when an ad is removed, the activity
     * is null or there is no network.
     */
    public final void startLoad(Activity activity) {
        this.logError("startLoad()");
        if (this.adRemoved) {
            this.logError("startLoad() > STOP LOAD > Ad REMOVED");
        } else if (activity == null) {
            this.logError("startLoad() > Activity NULL");
        } else if (!NetworkUtils.isNetworkAvailable(activity)) {
            this.logError("Stop Load: No NETWORK Available");
        } else {
            // A running load or a held ad blocks a new request. A held ad is reported again
            // through onAdAvailable, but an in-flight load stays silent.
            if (this.loading || this.rewardedAd != null) {
                this.logInfo("mAdIsLoading = " + this.loading);
                if (this.isAdAvailable()) {
                    this.logInfo("mRewardedAd is [AVAILABLE] = TRUE");
                    if (this.listener != null) {
                        this.listener.onAdAvailable();
                    }
                }
                return;
            }

            // loading is set before loadAd, so a call that re-enters during the request is
            // rejected above.
            this.loading = true;
            this.loadAd(activity);
            this.logInfo("starting New LOAD Full AD >>>");
        }

    }

    public boolean isAdAvailable() {
        return this.rewardedAd != null;
    }

    /**
     * Requests the unit at unitIndex. loading is cleared on every exit path, including a null
     * activity and an index past the array, so later startLoad calls are not blocked.
     */
    public final void loadAd(Activity activity) {
        this.logError("loadRewardedAd()");
        if (activity == null) {
            this.loading = false;
            this.logError("loadRewardedAd() > Activity NULL");
        } else if (this.adUnitIds != null && this.adUnitIds.length > this.unitIndex) {
            // The Vungle extras ask for the ad to start unmuted, and they are attached to every
            // request.
            Bundle extras = (new VungleExtrasBuilder(null)).setStartMuted(false).build();
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(VungleAdapter.class, extras);
            AdRequest request = builder.build();
            RewardedAd.load(activity, this.adUnitIds[this.unitIndex], request, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    super.onAdLoaded(ad);
                    // The index resets so that the next load cycle starts again from the first
                    // unit.
                    RewardedAdManager.this.unitIndex = 0;
                    RewardedAdManager.this.loading = false;
                    RewardedAdManager.this.rewardedAd = ad;
                    if (RewardedAdManager.this.listener != null) {
                        RewardedAdManager.this.listener.onAdAvailable();
                    }

                    if (RewardedAdManager.this.debug) {
                        RewardedAdManager.this.logInfo("loadRewardedAd() > onAdLoaded: " + ad.getResponseInfo().getMediationAdapterClassName());
                    }

                    if (RewardedAdManager.this.showAfterLoad) {
                        // Only set by showOrLoadAd, and cleared once the load it asked for ends,
                        // so background loads never pop an ad.
                        RewardedAdManager.this.showAfterLoad = false;
                        RewardedAdManager.this.showAd(activity);
                    }

                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    // Example with three units: unit 0 fails, the index becomes 1, and startLoad
                    // requests unit 1. After unit 2 fails, the index is 3, which is not below 3,
                    // so the index resets to 0 and onAdFailed fires. If startLoad stops early on
                    // that path, for example with no network, unitIndex keeps its advanced value,
                    // and the next load begins from that unit.
                    RewardedAdManager.this.unitIndex++;
                    RewardedAdManager.this.rewardedAd = null;
                    RewardedAdManager.this.loading = false;
                    // Fall through to the next ad unit of the waterfall, if any
                    if (RewardedAdManager.this.unitIndex < RewardedAdManager.this.adUnitIds.length) {
                        RewardedAdManager.this.logInfo("loadFullAd > onAdFailedToLoad > NEXT LOAD NEW UNIT ");
                        // Goes through startLoad rather than loadAd, so the ad-removed and
                        // network checks are repeated for each unit. loading was cleared above, so
                        // this call is not rejected.
                        RewardedAdManager.this.startLoad(activity);
                    } else {
                        if (RewardedAdManager.this.debug) {
                            RewardedAdManager.this.logInfo("loadFullAd > onAdFailedToLoad > [Without Any Ads in all units] > STOP ");
                        }

                        RewardedAdManager.this.unitIndex = 0;
                        RewardedAdManager.this.showAfterLoad = false;
                        if (RewardedAdManager.this.listener != null) {
                            RewardedAdManager.this.listener.onAdFailed();
                        }
                    }

                    if (RewardedAdManager.this.debug) {
                        RewardedAdManager.this.logInfo("loadRewardedAd > onAdFailedToLoad: " + error.toString());
                    }

                }
            });
        } else {
            this.loading = false;
            this.logInfo("loadRewardedAd() > AdUnit is NULL or Out of Index");
        }

    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public void setReloadOnFailure(boolean reloadOnFailure) {
        this.reloadOnFailure = reloadOnFailure;
    }


    /**
     * Replaces adUnitIds with a new, empty array sized by the strategy, so any IDs set earlier are
     * dropped.
     */
    public final void initStrategy(LoadStrategy strategy) {
        this.strategy = strategy;
        this.adUnitIds = new String[strategy.unitCount];
    }

    /**
     * Shows the held ad. Every path ends in exactly one of onAdClosed, or onRewardEarned on
     * dismissal, except while the ad is on screen.
     */
    public void showAd(Activity activity) {
        if (this.adRemoved || activity == null || activity.isFinishing()) {
            if (this.adRemoved) {
                this.logError("showAd() > Stop Show > Ad REMOVED");
            } else {
                this.logError("showAd() >  activity == null || activity.isFinishing()");
            }

            if (this.listener != null) {
                this.listener.onAdClosed();
            }

        } else if (this.rewardedAd != null) {
            // The callbacks are attached before show, so the first full-screen event is not
            // missed.
            this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    if (RewardedAdManager.this.listener != null) {
                        RewardedAdManager.this.listener.onAdDismissed();
                    }
                    // The reward choice is made only at dismissal, so the listener gets exactly
                    // one of onRewardEarned or onAdClosed, after onAdDismissed.
                    if (RewardedAdManager.this.rewardEarned) {
                        if (RewardedAdManager.this.listener != null) {
                            RewardedAdManager.this.listener.onRewardEarned();
                        }
                    } else if (RewardedAdManager.this.listener != null) {
                        RewardedAdManager.this.listener.onAdClosed();
                    }

                    RewardedAdManager.this.logInfo("showAd > onAdDismissedFullScreenContent > RELOAD");
                    RewardedAdManager.this.rewardEarned = false;
                    RewardedAdManager.this.rewardedAd = null;
                    RewardedAdManager.this.unitIndex = 0;
                    // Even after a normal dismissal, reloadOnFailure decides whether a new load
                    // begins. reloadAd clears showAfterLoad, so that load does not show on its
                    // own.
                    if (RewardedAdManager.this.reloadOnFailure) {
                        RewardedAdManager.this.reloadAd(activity);
                    }

                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
                    // A failed show is reported as a close, and there is no separate failure
                    // callback here.
                    super.onAdFailedToShowFullScreenContent(error);
                    if (RewardedAdManager.this.listener != null) {
                        RewardedAdManager.this.listener.onAdClosed();
                    }

                    RewardedAdManager.this.rewardEarned = false;
                    // The failed ad is dropped, so startLoad loads a new one.
                    RewardedAdManager.this.rewardedAd = null;
                    if (RewardedAdManager.this.reloadOnFailure) {
                        RewardedAdManager.this.startLoad(activity);
                    }

                    if (RewardedAdManager.this.debug) {
                        RewardedAdManager.this.logInfo("showAd > onAdFailedToShowFullScreenContent: RELOAD AD");
                        RewardedAdManager.this.logInfo("showAd > onAdFailedToShowFullScreenContent: " + error.getMessage() + "; code = " + error.getCode());
                    }

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    // The flag is cleared at the start of a show, so a reward from an earlier ad
                    // cannot carry into this one.
                    RewardedAdManager.this.rewardEarned = false;
                    if (RewardedAdManager.this.listener != null) {
                        RewardedAdManager.this.listener.onAdShown();
                    }

                    RewardedAdManager.this.logInfo("showAd > onAdShowedFullScreenContent");
                }
            });
            if (this.debug) {
                this.logInfo("showAd > mRewardedAd: Type = " + this.rewardedAd.getResponseInfo().getMediationAdapterClassName());
            }

            // The paid value is passed on as micros of the currency given by its code, for example
            // 1500 micros being 0.0015 units.
            this.rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(@NonNull AdValue value) {
                    RewardedAdManager.this.logInfo("showAd > mRewardedAd: onPaidEvent()");
                    if (RewardedAdManager.this.listener != null) {
                        RewardedAdManager.this.listener.onPaidEvent(value.getValueMicros(), value.getCurrencyCode());
                    }

                }
            });
            // This listener only records the reward. The listener is told later, in
            // onAdDismissedFullScreenContent.
            this.rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem item) {
                    RewardedAdManager.this.rewardEarned = true;
                    RewardedAdManager.this.logInfo("showAd > onUserEarnedReward > OK");
                }
            });
        } else {
            // With no ad held, the caller still gets onAdClosed, so a waiting screen can move on.
            if (this.listener != null) {
                this.listener.onAdClosed();
            }

            if (this.reloadOnFailure) {
                this.reloadAd(activity);
                this.logInfo("showAd > AD NOT AVAILABLE > RELOAD");
            }

        }
    }

    /**
     * debug starts false, so both log helpers print nothing unless the public field is set.
     */
    public final void logInfo(String message) {
        if (this.debug) {
            Logger.info("RewardedAdEcpm", message);
        }

    }

    public final void logError(String message) {
        if (this.debug) {
            Logger.error("RewardedAdEcpm", message);
        }

    }

    /**
     * Tells the listener that loading has begun, then loads without showing. startLoad may still
     * reject the call, for example when a load is already running.
     */
    public void reloadAd(Activity activity) {
        if (this.listener != null) {
            this.listener.onAdLoading();
        }

        this.showAfterLoad = false;
        this.startLoad(activity);
    }

    /**
     * When an ad is held, onAdAvailable fires before showAd, so the listener sees availability
     * before onAdShown or onAdClosed.
     */
    public void showOrLoadAd(Activity activity) {
        if (this.isAdAvailable()) {
            if (this.listener != null) {
                this.listener.onAdAvailable();
            }

            this.showAd(activity);
        } else {
            if (this.listener != null) {
                this.listener.onAdLoading();
            }

            // Show the ad as soon as the load completes
            this.showAfterLoad = true;
            // If a load is already running, startLoad returns early. The flag set above still
            // makes that running load show the ad when it completes.
            this.startLoad(activity);
        }
    }
}
