/*
 * Keeps a static flag that markInitialized sets; nothing here clears it.
 */
package app.sdk;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SdkFlags {

   public static boolean initialized;

   public static void markInitialized() {
      initialized = true;
   }
}
