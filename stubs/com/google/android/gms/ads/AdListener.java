// Stand-in for Google's ads SDK, which no registry here serves: no ad opens, so none is closed.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
