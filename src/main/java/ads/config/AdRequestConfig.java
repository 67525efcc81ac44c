/*
 * Holds an ad-request setting made by Builder. build() turns debug mode on when
 * DebugDevices.isDebugEnvironment() returns true or when the current device id is in
 * testDeviceIds. It also copies the builder's consentStatus.
 */
package ads.config;

import android.content.Context;

import androidx.annotation.NonNull;

import consent.DebugDevices;

import java.util.ArrayList;

public final class AdRequestConfig
{
    public final boolean debugEnabled;
    public final int consentStatus;

    public AdRequestConfig(boolean debugEnabled, Builder builder)
    {
        this.debugEnabled = debugEnabled;
        consentStatus = builder.consentStatus;
    }

    public static final class Builder
    {
        public final Context appContext;
        public final ArrayList testDeviceIds = new ArrayList();
        public int consentStatus = 0;

        public Builder(@NonNull Context context) {
            appContext  = context.getApplicationContext();
        }

        @NonNull
        public final AdRequestConfig build() {
            // Either condition is enough; with an empty testDeviceIds list, only the environment
            // check can turn debug mode on.
            boolean debugEnabled = DebugDevices.isDebugEnvironment() || testDeviceIds.contains(DebugDevices.getDeviceId(appContext));
            return new AdRequestConfig(debugEnabled, this);
        }

    }
}
