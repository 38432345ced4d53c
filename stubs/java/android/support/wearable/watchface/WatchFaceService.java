package android.support.wearable.watchface;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.SurfaceHolder;

/**
 * Stand-in for the Wear OS watch-face host's service (the Wearable Support Library is not served).
 * No system host binds to it: whoever plays the host creates the engine with onCreateEngine(),
 * hands it a SurfaceHolder and calls the engine's callbacks.
 */
public abstract class WatchFaceService extends Service {
    public static final String PROPERTY_LOW_BIT_AMBIENT = "low_bit_ambient";
    public static final String PROPERTY_BURN_IN_PROTECTION = "burn_in_protection";
    public static final int INTERRUPTION_FILTER_NONE = NotificationManager.INTERRUPTION_FILTER_NONE;
    public static final int TAP_TYPE_TAP = 2;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class Engine {
        SurfaceHolder mSurfaceHolder;
        private boolean mVisible;

        public void onCreate(SurfaceHolder holder) {
            mSurfaceHolder = holder;
        }

        public void onDestroy() {
        }

        public void onPropertiesChanged(Bundle properties) {
        }

        public void onTimeTick() {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        public void onInterruptionFilterChanged(int interruptionFilter) {
        }

        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mSurfaceHolder = holder;
        }

        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
        }

        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }

        public boolean isVisible() {
            return mVisible;
        }

        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
        }
    }
}
