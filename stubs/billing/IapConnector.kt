// Stand-in for the Play Billing wrapper (not served here): the purchase query answers with no purchases unless a test has put a product id in testPurchases.
package billing

import android.app.Activity
import android.os.Handler
import android.os.Looper

class IapConnector(activity: Activity, private val productIds: List<String>, enableLogging: Boolean = false) {
    private val handler = Handler(Looper.getMainLooper())

    fun addPurchaseListener(listener: PurchaseListener) {
        handler.post {
            listener.onPurchasesQueried(productIds.filter { it in testPurchases }.map { PurchaseInfo(it) })
        }
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        @JvmField
        val testPurchases: MutableList<String> = mutableListOf()
    }
}

interface PurchaseListener {
    fun onPurchasesQueried(listPurchaseInfo: List<PurchaseInfo>)
}

class PurchaseInfo(val sku: String)
