package com.zhihu.matisse;

import android.app.Activity;

import java.util.Set;

/**
 * Stand-in for the Matisse image picker (not served): a small working replacement that hands the
 * pick to the system's image picker. Entry point: Matisse.from(activity).choose(types)...forResult(code).
 */
public final class Matisse {
    final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }
}
