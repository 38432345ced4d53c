/*
 * Reads memory, storage and foreground-activity figures from the system, and offers several ways
 * to end processes. The two clean methods walk each running process that ActivityManager reports
 * and pass its name to killProcessByRestartPackage. They then read available RAM through
 * getAvailMemory, and cleanMemory also adds the getTotalRam label and writes both to a Button. RAM
 * totals come from the first line of /proc/meminfo, read as kilobytes. Storage figures come from
 * StatFs on the external storage directory and are formatted by getUnit. The pid-based kill
 * helpers use the platform call, a plain exec of kill, or a su shell.
 */
package com.evvitec.launcherforwearosv2.launcherforwearosv2.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

//MemoryUtils：内存相关操作
public class MemoryUtils {

    //内存 清理
    public static void cleanMemory(Context context, Button btn) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        // Each process name is handed to restartPackage as the package name to stop.
        for (int i = 0; i < appProcessInfoList.size(); i++) {
            ActivityManager.RunningAppProcessInfo appProcessInfo = appProcessInfoList.get(i);
            //遍历并杀死进程
            killProcessByRestartPackage(context, appProcessInfo.processName);
        }
        // Read after the loop, so the figure shows memory once the processes were asked to stop.
        // av2 is whole MB, and totalRam is a rounded-up GB label such as 4GB.
        long av2 = getAvailMemory(context);
        String totalRam = getTotalRam(context);
        btn.setText("当前可用内存:" + av2 + "\n" + totalRam);
    }

    //内存 清理
    public static long cleanMemory1(Context context) {
        // Same as cleanMemory, but it returns the available MB instead of writing to a button.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        for (int i = 0; i < appProcessInfoList.size(); i++) {
            ActivityManager.RunningAppProcessInfo appProcessInfo = appProcessInfoList.get(i);
            killProcessByRestartPackage(context, appProcessInfo.processName);
        }
        return getAvailMemory(context);
    }

    //*********************************kill process by restartPackage***************************************************************
    // restartPackage 杀死指定包名的后台进程
    public static void killProcessByRestartPackage(Context context, String pkgName) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        mActivityManager.restartPackage(pkgName); //杀死指定包名进程
        // Runs once per call, so cleaning N processes also requests N garbage collections in this
        // app.
        System.gc();
    }

    //*********************************kill process by kill***************************************************************
    // kill -9 pid
    public static void killProcessBykillProcess(int pid){
        //杀死指定pid的进程
        android.os.Process.killProcess(pid);
    }

    //*********************************kill process by adb shell***************************************************************
    /**
     * adb shell kill 指令：本应用就在设备上，直接执行 kill
     */
    public static void killProcessByAdbShell(int pid) {
        String tag = "-------> ";
        String para = " -9 ";
        // For pid 1234 this gives "kill -9 1234", run on the device by exec without a shell. Only
        // stdout is read and echoed.
        String cmd = "kill" + para + pid;
        System.out.println(tag + "cmd=" + cmd);
        try {
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec(cmd);	// 这句话就是shell与高级语言间的调用
            InputStreamReader ir = new InputStreamReader(proc.getInputStream());
            BufferedReader input = new BufferedReader(ir);
            String line;
            // Reading until end of stream blocks until kill closes its output, so the method
            // returns only after the command has finished writing.
            while ((line = input.readLine()) != null){
                System.out.println("----> exec shell:" + line);
            }
            input.close();
        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    //*********************************kill process by su***************************************************************
    public static void killProcessBySu(int pid){
        String tag = "-------> ";
        try {
            Process su = Runtime.getRuntime().exec("su");
            String cmd = "kill -9 " + pid;
            System.out.println(tag + "cmd = " + cmd);
            //命令需以换行结束并退出su，否则waitFor会一直阻塞
            su.getOutputStream().write((cmd + "\nexit\n").getBytes());
            su.getOutputStream().flush();
            // The su exit status is only logged; the method returns nothing, so callers cannot
            // tell whether the kill worked.
            int i = su.waitFor();	//相当于shell的wait
            if(i != 0){
                System.out.println(tag + "su.waitFor()!= 0");
            }else{
                System.out.println(tag + " su.waitFor()==0 ");
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }


    //*********************************get current ProcessName***************************************************************
    //只返回当前进程
    public static String getCurrentProcessName(Context cxt) {
        int pid = android.os.Process.myPid();//获取当前进程ID
        ActivityManager mActivityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares this app's pid with each running process entry and returns the first matching
        // name, or null when none matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    //*********************************get top Activity Name***************************************************************
    //获取当前屏幕所显示的activity的类名（不含包名）
    public static String getTopActivityName(Context context){
        String topActivityClassName=null;

        ActivityManager activityManager =(ActivityManager)(context.getSystemService(android.content.Context.ACTIVITY_SERVICE ));
        //android.app.ActivityManager.getRunningTasks(int maxNum)
        //maxNum:Maximum number of entries to return in the list.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if(runningTaskInfos != null){
            ComponentName f = runningTaskInfos.get(0).topActivity;
            // Splits the fully qualified class name on dots and keeps the last piece, e.g.
            // com.example.ui.MainActivity gives MainActivity.
            String[] name = f.getClassName().split("\\.");
            topActivityClassName = name[name.length - 1];
        }

        return topActivityClassName;
    }

    //获取当前屏幕所显示的activity的包名部分
    public static String getTopActivityProcessName(Context context){
        String topActivityProcessName=null;

        ActivityManager activityManager =(ActivityManager)(context.getSystemService(android.content.Context.ACTIVITY_SERVICE ));
        //android.app.ActivityManager.getRunningTasks(int maxNum)
        //maxNum:Maximum number of entries to return in the list.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if(runningTaskInfos != null){
            ComponentName f = runningTaskInfos.get(0).topActivity;

            String temp = f.getClassName();

            // Keeps everything before the last dot, so com.example.ui.MainActivity gives
            // com.example.ui, which is the class's Java package and can differ from the app's
            // package name.
            topActivityProcessName = temp.substring(0,temp.lastIndexOf("."));
        }

        return topActivityProcessName;
    }


    //获取总内存大小（MB）
    public static long getTotalMemory() {
        long intSize = 0;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            // The first line of /proc/meminfo reads like "MemTotal: 3915776 kB". Splitting on
            // whitespace makes index 1 the kilobyte count.
            intSize = Integer.valueOf(br.readLine().split("\\s+")[1]);
            br.close();
        } catch (IOException e) {

        }
        // Integer division from KB to MB, e.g. 3915776 / 1024 = 3824. If the read failed, intSize
        // stays 0 and so does the result.
        return intSize/1024;
    }

    //获取剩余内存M
    public static long getAvailMemory(Context context) {//获取android当前可用内存大小
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // Fills mi in place. For an availMem of 2147483648 bytes, the shift right by 20 below
        // returns 2048.
        am.getMemoryInfo(mi);

        //mi.availMem; 当前系统的可用内存

        //右移20，字节转M
        return mi.availMem >>20;
    }

    //获取总内存大小（GB，向上取整）
    public static String getTotalRam(Context cxt){
        String path = "/proc/meminfo";
        String firstLine = null;
        int totalRam = 0;

        try{
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader,8192);
            firstLine = br.readLine().split("\\s+")[1];
            br.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(firstLine != null){
            // Dividing kilobytes by 1024*1024 gives GB, rounded up: 3915776 kB is about 3.73, so
            // the label is 4GB. A failed read leaves totalRam at 0, giving 0GB.
            totalRam = (int)Math.ceil((Float.valueOf(firstLine) / (1024 * 1024)));
        }
        return totalRam+"GB";
    }

    //获取总内存大小（GB向上取整后换算为M）
    public static long getTotalRam1(Context cxt){
        String path = "/proc/meminfo";
        String firstLine = null;
        int totalRam = 0;

        try{
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader,8192);
            firstLine = br.readLine().split("\\s+")[1];
            br.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(firstLine != null){
            totalRam = (int)Math.ceil((Float.valueOf(firstLine) / (1024 * 1024)));
        }
        // Turns the rounded-up GB back into MB, so 3915776 kB reports 4096 rather than the 3824
        // that getTotalMemory gives.
        return totalRam*1024;
    }

    //外存（实时）地址，如“/mnt/sdcard”
    public static String queryStorage(){
        StatFs statFs=new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Free bytes available to this app, scaled by getUnit into a text label.
        return getUnit(statFs.getAvailableBytes());
    }

    //外存（实时）地址，如“/mnt/sdcard”
    public static Long queryStorage1(){
        StatFs statFs=new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Same free-byte figure as queryStorage, but raw and boxed as a Long.
        return statFs.getAvailableBytes();
    }

    public static Long queryTotalStorage(){
        // Total bytes of the volume, raw and boxed as a Long.
        StatFs statFs=new StatFs(Environment.getExternalStorageDirectory().getPath());
        return statFs.getTotalBytes();
    }

    public static String queryTotalStorage1(){
        StatFs statFs=new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blocCount=statFs.getBlockCount();//空间个数
        long blocSize=statFs.getBlockSize();//块空间大小

        // Block count times block size gives the total bytes, which getUnit then formats.
        return getUnit(blocCount*blocSize);
    }

    /**
     * Index 4 is the largest unit, which is why getUnit stops dividing there.
     */
    private static String[] units={"B","KB","MB","GB","TB"};
    //计算,每次除1024
    private static String getUnit(float myByte){
        int index = 0;

        // Divides by 1024 while the value exceeds 1024. For example, 5368709120 bytes becomes
        // 5242880 KB, then 5120 MB, then 5 GB and prints " 5.00 GB". Exactly 1024 stays " 1024.00
        // B".
        while(myByte > 1024 && index < 4){
            myByte /= 1024;

            index++;
        }
        // The leading space is part of the output, and the decimal separator follows the default
        // locale.
        return String.format(Locale.getDefault()," %.2f %s",myByte,units[index]);
    }

}
