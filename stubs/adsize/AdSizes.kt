// Stand-ins for the ads SDK's size constants (not served here).
package adsize

enum class NativeAdSize { HEIGHT_300DP }

enum class BannerAdSize { HEIGHT_ADAPTIVE_BANNER }

enum class AdSize { HEIGHT_300DP }
