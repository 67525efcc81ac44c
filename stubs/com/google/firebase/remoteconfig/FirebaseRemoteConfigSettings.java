// Stand-in for Firebase Remote Config, which is not served here: fetch settings, which the
// stand-in FirebaseRemoteConfig takes and ignores, since there is no server to fetch from.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
