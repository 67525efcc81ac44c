package com.android.billingclient.api;

import android.app.Activity;

/** Test double over the billing stand-in: remembers the billing flow it was asked to start. */
public class RecordingBillingClient extends BillingClient {
    public BillingFlowParams launchedFlow;

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        launchedFlow = params;
        return super.launchBillingFlow(activity, params);
    }
}
