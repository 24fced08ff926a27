// Stand-in for the Vungle SDK's ad request (SDK not served): identifies one placement request.
package com.vungle.warren;

public class AdRequest {
}
