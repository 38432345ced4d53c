package android.support.wearable.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Wearable Support Library's WearableActivity (the library is not served). There
 * is no ambient host here: whoever plays the system calls onEnterAmbient / onExitAmbient.
 */
public abstract class WearableActivity extends Activity {

    public final void setAmbientEnabled() {
    }

    public void onEnterAmbient(Bundle ambientDetails) {
    }

    public void onExitAmbient() {
    }
}
