/*
 * Process-wide icon loader. prepare creates the single instance once from the Application, and
 * getInstance returns it, or null before prepare runs. addTask tags the view with its entity and
 * shows a cached drawable if one exists. Otherwise it shows the placeholder while a background
 * thread renders the icon into a bitmap. The result is posted to the main looper, which fills the
 * cache and updates the view only if the view's tag is still the same entity.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.evvitec.launcherforwearosv2.launcherforwearosv2.entity.WatchAppItemEntity;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.viewmanager.ShapeImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图标加载：在后台线程把应用图标画成指定大小，再回到主线程设置到控件上
 */
public class FileManagerImageLoader {
    private static FileManagerImageLoader sInstance;
    private final Application mApplication;
    /**
     * Holds up to 64 drawables, counted per entry because sizeOf is not overridden. The least
     * recently used entry is evicted first.
     */
    private final LruCache<String, Drawable> mCache = new LruCache<>(64);
    /**
     * One worker thread renders tasks one at a time, in the order they were submitted.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private FileManagerImageLoader(Application application) {
        mApplication = application;
    }

    public static void prepare(Application application) {
        if (sInstance == null) {
            sInstance = new FileManagerImageLoader(application);
        }
    }

    public static FileManagerImageLoader getInstance() {
        return sInstance;
    }

    /**
     * Shows the entry's icon drawn at width x height. The placeholder shows until the icon is
     * ready; a recycled view given another entry meanwhile keeps that one. skipCache draws the icon
     * afresh, neither reading nor filling the cache.
     */
    public void addTask(WatchAppItemEntity entity, ShapeImageView view, Drawable placeholder,
                        int width, int height, boolean skipCache) {
        // Example: package a.b with class a.b.Main at 96x96 gives a.b/a.b.Main@96x96, so each size
        // of the same icon is cached separately.
        String key = entity.packageName + "/" + entity.className + "@" + width + "x" + height;
        view.setTag(entity);
        Drawable cached = skipCache ? null : mCache.get(key);
        if (cached != null) {
            view.setImageDrawable(cached);
            return;
        }
        view.setImageDrawable(placeholder);
        mExecutor.execute(() -> {
            // width and height must be positive, because createBitmap rejects zero or negative
            // sizes. An entity without an icon yields a transparent bitmap.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Drawable icon = entity.getIcon();
            if (icon != null) {
                icon.setBounds(0, 0, width, height);
                icon.draw(new Canvas(bitmap));
            }
            Drawable drawable = new BitmapDrawable(mApplication.getResources(), bitmap);
            mMainHandler.post(() -> {
                if (!skipCache) {
                    mCache.put(key, drawable);
                }
                if (view.getTag() == entity) {
                    view.setImageDrawable(drawable);
                }
            });
        });
    }
}
