package app.utils

import utils.PrefUtils

/**
 * Reads the "premium_member" flag from preferences.
 */
object PremiumStatus {
    /**
     * Returns false when the key has never been stored.
     */
    fun isPremiumMember(): Boolean = PrefUtils.getBoolean("premium_member", false)
}
