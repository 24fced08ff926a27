// Stand-in for the Play Billing wrapper (not served here): setup succeeds with a price per product, purchase buys nothing unless a test has put the product id in testPurchases.
package iap

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class IapConnector(context: Context, private val productId: List<String>, enableLogging: Boolean = false) {
    private val handler = Handler(Looper.getMainLooper())
    private var purchaseListener: IapPurchaseListener? = null

    fun setIapListener(listener: IapListener) {
        handler.post {
            listener.onSetupFinished(true, 0)
            listener.onPricesLoaded(productId.associateWith { ProductPrice("$1.99") }.toMutableMap())
        }
    }

    fun setPurchaseListener(listener: IapPurchaseListener) {
        purchaseListener = listener
    }

    fun purchase(activity: Activity, sku: String) {
        if (sku in testPurchases) handler.post { purchaseListener?.onProductPurchased(PurchaseInfo(sku)) }
    }

    fun disconnect() {
        handler.removeCallbacksAndMessages(null)
        purchaseListener = null
    }

    companion object {
        @JvmField
        val testPurchases: MutableList<String> = mutableListOf()
    }
}

interface IapListener {
    fun onPricesLoaded(iapKeyPrices: MutableMap<String, ProductPrice>)
    fun onSetupFinished(status: Boolean, responseCode: Int)
}

interface IapPurchaseListener {
    fun onProductPurchased(purchaseInfo: PurchaseInfo)
    fun onPurchaseRestored(purchaseInfo: PurchaseInfo)
}

class ProductPrice(val price: String)

class PurchaseInfo(val sku: String)
