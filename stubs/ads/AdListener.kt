// Stand-in for the ads SDK's banner listener (not served here): the same type as banner.AdListener.
package ads

typealias AdListener = banner.AdListener
