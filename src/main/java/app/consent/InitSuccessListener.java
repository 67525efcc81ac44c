package app.consent;

import ads.config.d_2;

/**
 * Holds the controller reference used by the initialization success callback.
 */
public final class InitSuccessListener implements d_2 {

    public final MediaClickListener controller;

    public InitSuccessListener(MediaClickListener controller) {
        this.controller = controller;
    }
}
