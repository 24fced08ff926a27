// Stand-in for the Pangle (bytedance) SDK's interaction view container (SDK not served).
package com.bytedance.sdk.component.adexpress.dynamic.interact;

public interface InteractViewContainer {

    /** Starts the press feedback. */
    void startPress();

    /** Stops the press feedback. */
    void cancelPress();
}
