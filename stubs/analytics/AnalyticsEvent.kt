// Stand-in for the analytics SDK's event names (not served here).
package analytics

enum class AnalyticsEvent { AOA_SHOW_FROM_START, FULL_AD_TUTORIAL_START_LOAD, FULL_AD_TUTORIAL_SHOWED }
