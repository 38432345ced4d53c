package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Stand-in for the Wearable Support Library's CanvasWatchFaceService (not served): invalidate()
 * draws a frame at once, onDraw onto the canvas of the SurfaceHolder the engine was given.
 */
public abstract class CanvasWatchFaceService extends WatchFaceService {

    public abstract Engine onCreateEngine();

    public class Engine extends WatchFaceService.Engine {

        public void invalidate() {
            if (mSurfaceHolder == null) {
                return;
            }
            Canvas canvas = mSurfaceHolder.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                onDraw(canvas, mSurfaceHolder.getSurfaceFrame());
            } finally {
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }
    }
}
