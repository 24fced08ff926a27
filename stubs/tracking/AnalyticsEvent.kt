// Stand-in for the tracking SDK's event names (not served here).
package tracking

enum class AnalyticsEvent {
    FULL_AD_SPLASH_LOAD_FAILED, FULL_AD_SPLASH_SHOWED, FULL_AD_SPLASH_TIME_OUT, FULL_AD_SPLASH_START_LOAD, AOA_SHOW_IN_SPLASH
}
