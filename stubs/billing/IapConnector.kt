// Stand-in for the Play Billing wrapper (not served here): the purchase query answers with no purchases.
package billing

import android.app.Activity
import android.os.Handler
import android.os.Looper

class IapConnector(activity: Activity, productIds: List<String>, enableLogging: Boolean = false) {
    private val handler = Handler(Looper.getMainLooper())

    fun addPurchaseListener(listener: PurchaseListener) {
        handler.post {
            listener.onPurchasesQueried(emptyList())
        }
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
    }
}

interface PurchaseListener {
    fun onPurchasesQueried(listPurchaseInfo: List<PurchaseInfo>)
}

class PurchaseInfo(val sku: String)
