// Stand-in for the mobile ads SDK (no ad service here): there is nothing to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
