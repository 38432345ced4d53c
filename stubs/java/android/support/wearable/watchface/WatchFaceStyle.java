package android.support.wearable.watchface;

import android.app.Service;

/**
 * Stand-in for the Wearable Support Library's WatchFaceStyle (not served). With no system host to
 * apply it, the style carries nothing: the stand-in host hands every tap to onTapCommand.
 */
public class WatchFaceStyle {

    public static class Builder {

        public Builder(Service service) {
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle();
        }
    }
}
