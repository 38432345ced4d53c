/*
 * Rebuilds the launcher's app grid whenever a package is installed, removed or replaced, and
 * starts the home activity named in AppConfig after boot. Each broadcast first queries launchable
 * activities sorted by label. It then turns each one into a WatchAppItemEntity, skipping the
 * package equal to AppConfig.appName, and wraps the list in a fresh MainActivity.MyAdapter. The
 * two fields carry data from the query step to the conversion step, so the query must run first.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.reciver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.evvitec.launcherforwearosv2.R;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.activity.MainActivity;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.config.AppConfig;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.entity.WatchAppItemEntity;
import com.evvitec.launcherforwearosv2.launcherforwearosv2.viewmanager.AppleWatchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppInstallOrRemoveReciver extends BroadcastReceiver {


    /**
     * Set by GetResolveInfos and consumed by PlintPkgAndCls within the same onReceive call.
     */
    private List<ResolveInfo> resolveInfoList;
    private List<WatchAppItemEntity> appList;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The context is cast to Activity, so this receiver works only when registered from an
        // Activity whose layout holds R.id.my_list.
        View rootView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        AppleWatchView appleWatchView = rootView.findViewById(R.id.my_list);

        // The list and adapter are built before the action is checked, so a boot broadcast also
        // runs the full package query.
        GetResolveInfos(context);
        PlintPkgAndCls(resolveInfoList, context);

        MainActivity.MyAdapter adapter = new MainActivity.MyAdapter(context, appList);

        // All three package actions take the same path: a new adapter over the freshly built list
        // replaces the old one.
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {

            appleWatchView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {

            appleWatchView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {

            appleWatchView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

            // The received intent itself is retargeted and launched, so the started activity sees
            // the boot action.
            intent.setClassName(AppConfig.wearableApp, AppConfig.wearableHomeActivity2);
            context.startActivity(intent);

        }

    }

    /**
     * Asks PackageManager for every activity answering MAIN plus LAUNCHER and sorts the result by
     * visible label; an empty result gives an empty grid.
     */
    private void GetResolveInfos(Context context) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager packageManager = context.getPackageManager();
        resolveInfoList = packageManager.queryIntentActivities(mainIntent, 0);
        Collections.sort(resolveInfoList, new ResolveInfo.DisplayNameComparator(packageManager));
    }

    /**
     * 获得应用程序的包名与主类
     *
     * @param resolveInfoListInput
     */
    private void PlintPkgAndCls(List<ResolveInfo> resolveInfoListInput, Context context) {

        PackageManager pManager = context.getPackageManager();
        appList = new ArrayList<>();

        for (int i = 0, length = resolveInfoListInput.size(); i < length; i++) {

            String packageName = resolveInfoListInput.get(i).activityInfo.packageName;
            String className = resolveInfoListInput.get(i).activityInfo.name;
            Drawable appIconDrawable = resolveInfoListInput.get(i).activityInfo.loadIcon(pManager);

            String appName = null;
            String dirPath = null;
            // If the package lookup throws, a toast is shown and the entry is still added, with
            // null appName and dirPath.
            try {
                PackageInfo pi = pManager.getPackageInfo(packageName, 0);
                ApplicationInfo appInfo = pi.applicationInfo;

                appName = appInfo.loadLabel(pManager).toString();
                dirPath = appInfo.sourceDir;
            } catch (Exception e) {
                Toast.makeText(context, "no appName", Toast.LENGTH_SHORT).show();
            }

            WatchAppItemEntity watchAppItemEntity = new WatchAppItemEntity();
            watchAppItemEntity.appIcon = appIconDrawable;
            watchAppItemEntity.appName = appName;
            watchAppItemEntity.className = className;
            watchAppItemEntity.packageName = packageName;
            watchAppItemEntity.dirPath = dirPath;

            // Only the entry whose package equals AppConfig.appName is left out; every other entry
            // is kept, in label order.
            if (!watchAppItemEntity.packageName.equals(AppConfig.appName)) {
                appList.add(watchAppItemEntity);
            } else {
                System.out.println(watchAppItemEntity.packageName);
            }
        }
    }
}
