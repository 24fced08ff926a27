// Stand-in for the Pangle (bytedance) SDK's interaction callback (SDK not served).
package com.bytedance.sdk.component.adexpress.dynamic.interact;

public interface InteractCallback {

    /** The gesture was seen. */
    void onTriggered();
}
