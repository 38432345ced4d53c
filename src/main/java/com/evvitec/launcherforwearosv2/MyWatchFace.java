/*
 * Runs a canvas watch face that paints a background image, then Chinese text with the time, date,
 * weekday, two strings from lauar and the battery level. The Engine loads a background sized from
 * stored screen dimensions in onCreate and fits it to the surface width in onSurfaceChanged. It
 * also keeps a desaturated copy for ambient mode, and an interactive tap may swap in a randomly
 * chosen image when a stored flag allows it. Each onDraw paints the background for the current
 * mode, then the text, reading preference files and the system 12/24-hour setting on every frame.
 * While visible and interactive, EngineHandler triggers a redraw on each whole second; in ambient
 * mode redraws come from onTimeTick.
 */
package com.evvitec.launcherforwearosv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;

import androidx.palette.graphics.Palette;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The service itself holds no state; all drawing state lives in the Engine it returns, and the
 * update message constants are shared with EngineHandler.
 */
public class MyWatchFace extends CanvasWatchFaceService {
    /**
     * Period of the interactive redraw loop; handleUpdateTimeMessage aligns each redraw to a
     * multiple of this value.
     */
    private static final long INTERACTIVE_UPDATE_RATE_MS = TimeUnit.SECONDS.toMillis(1);
    private static final int  MSG_UPDATE_TIME = 0;

    @Override
    public Engine onCreateEngine()
    {
        return new Engine();
    }

    /**
     * Starts the given activity class from any context; FLAG_ACTIVITY_NEW_TASK is required when
     * the context is not an Activity, such as this service.
     */
    public static void startUserActivity(Context mContext,Class clazz){
        Intent intent = new Intent();
        intent.setClass(mContext, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Holds the bitmaps, mode flags and surface geometry that the lifecycle callbacks update and
     * onDraw reads; all callbacks and handler messages run on the thread that owns
     * mUpdateTimeHandler.
     */
    private class Engine extends CanvasWatchFaceService.Engine
    {
        /**
         * Rebuilt on every drawWatchFace call, so settings made here do not carry over between
         * frames.
         */
        private Paint mPaint;
        private Bitmap mBackgroundBitmap;
        private Bitmap mGrayBackgroundBitmap;
        private Calendar mCalendar;
        /**
         * Half the surface size, set in onSurfaceChanged; every text size and position in
         * drawWatchFace is a fraction of these two values.
         */
        private float mCenterX;
        private float mCenterY;
        /**
         * This flag and the next come from onPropertiesChanged and decide both whether a grey
         * background is built and whether ambient mode draws plain black.
         */
        private boolean mLowBitAmbient;
        private boolean mBurnInProtection;
        private boolean mAmbient;
        private Paint mBackgroundPaint;
        private boolean mMuteMode;
        /**
         * Target size for freshly decoded backgrounds: the stored screen size, or 454 by 454 when
         * none is stored.
         */
        private int width;
        private int height;
        /**
         * Used on every frame; its two getters take the year, the 1-based month and the day of
         * month.
         */
        Lauar lauar = new Lauar();

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);

            // Accepting tap events is what makes the system deliver taps to onTapCommand.
            setWatchFaceStyle(new WatchFaceStyle.Builder(MyWatchFace.this)
                    .setAcceptsTapEvents(true)
                    .build());

            mCalendar = Calendar.getInstance();

            /**
             * 初始化背景
             */
            initializeBackground();

            // Must run after initializeBackground, because it reads the width and height fields
            // set there; when the IsBg flag is not 1 it changes nothing and the default image
            // stays.
            initializeWatchFace();


        }
        /**
         * Sets the black background paint, resolves the target size and decodes the default
         * background image at that size, before any surface size is known.
         */
        private void initializeBackground()
        {
            mBackgroundPaint = new Paint();
            mBackgroundPaint.setColor(Color.BLACK);

            // Width and height live in two separate preference files, each under a key matching
            // its file name; a missing key reads as 0.
            SharedPreferences pref_SharedPreferences =  getSharedPreferences("screenW",Context. MODE_PRIVATE );
            SharedPreferences pref_SharedPreferences1 =  getSharedPreferences("screenH",Context. MODE_PRIVATE );
            int screenW2 = pref_SharedPreferences.getInt("screenW",0);
            int screenH2 = pref_SharedPreferences1.getInt("screenH",0);
            Log.d("screenW2==",screenW2+"   screenH2=="+screenH2);
            // A zero in either dimension counts as not stored, so both fall back together; for
            // example, a stored width of 390 with no height still gives 454 by 454.
            if(screenW2==0 || screenH2==0){
                width = 454;
                height = 454;
            }else{
                width = screenW2;
                height = screenH2;
            }

            mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bcf), width, height);

            /*
             * Extracts colors from background image to improve watchface style.
             */
            Palette.from(mBackgroundBitmap).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(Palette palette) {
                    if (palette != null) {

                        updateWatchHandStyle();

                    }
                }
            });
        }


        /**
         * Reached from onCreate and from interactive taps. The new bitmap is sized to the stored
         * width/height; onSurfaceChanged or the tap then fits it to the surface.
         */
        private void initializeWatchFace()
        {
            // The flag is read from the IsBg file under the key "0"; only the value 1 enables
            // random backgrounds, and any other value leaves mBackgroundBitmap as it was.
            SharedPreferences pref_SharedPreferences1 = getSharedPreferences("IsBg",Context. MODE_PRIVATE );
            int isBg = pref_SharedPreferences1.getInt("0",0);
            // getRandom(0, 22) yields 0 through 21, so each numbered branch below except 21 can be
            // reached, and 21 takes the final else.
            int bgIndex = getRandom(0,22);
 
                SharedPreferences appConfig =  MyWatchFace.this.getSharedPreferences("appConfig",Context. MODE_PRIVATE );

                if(isBg==1){
                    if(bgIndex == 0){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bcf),width,height);
                    }else if(bgIndex == 1){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bgb),width,height);
                    }else if(bgIndex == 2){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bgb),width,height);
                    }else if(bgIndex == 3){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bgc),width,height);
                    }else if(bgIndex == 4){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bgd),width,height);
                    }else if(bgIndex == 5){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bce),width,height);
                    }else if(bgIndex == 6){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bg_ee),width,height);
                    }else if(bgIndex == 7){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bcg),width,height);
                    }else if(bgIndex == 8){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bch),width,height);
                    }else if(bgIndex == 9){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bci),width,height);
                    }else if(bgIndex == 10){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bck),width,height);
                    }else if(bgIndex == 11){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bcj),width,height);
                    }else if(bgIndex == 12){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bg_aa),width,height);
                    }else if(bgIndex == 13){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bg_bb),width,height);
                    }else if(bgIndex == 14){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bcj),width,height);
                    }else if(bgIndex == 15){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bg_dd),width,height);
                    }else if(bgIndex == 16){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bg_ff),width,height);
                    }else if(bgIndex == 17){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bg_gg),width,height);
                    }else if(bgIndex == 18){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bg_hh),width,height);
                    }else if(bgIndex == 19){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bga),width,height);
                    }else if(bgIndex == 20){
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bg_jj),width,height);
                    }else{
                        mBackgroundBitmap = resizeBitmap(getBitmap(MyWatchFace.this.getApplicationContext(),R.mipmap.bg_jj),width,height);
                    }

                    // Records the chosen index under "mybg" in appConfig; commit writes
                    // synchronously on the calling thread, which here is the drawing thread.
                    SharedPreferences.Editor editor = appConfig.edit();
                    editor.putInt("mybg",bgIndex);
                    editor.commit();
                }
        }
        /**
         * Decodes a drawable resource at its own pixel size: target density is set to the density
         * of the folder the image came from, so the decoder's density scale is 1 and no scaling to
         * the screen density happens.
         */
        public Bitmap getBitmap(Context c, int resId) {

            BitmapFactory.Options opt = new BitmapFactory.Options();

            TypedValue value = new TypedValue();

            // Reading the resource's value fills value.density with the density of the folder the
            // image came from.
            c.getResources().getValue(resId, value, true);

            opt.inTargetDensity = value.density;

            opt.inScaled = true;

            return BitmapFactory.decodeResource(c.getResources(), resId, opt);
        }
        /**
         * Stretches a bitmap to exactly width by height, scaling each axis separately, so the
         * aspect ratio can change; for example, 300 by 200 to 454 by 454 uses factors of about
         * 1.513 and 2.27. A null input returns null.
         */
        public Bitmap resizeBitmap(Bitmap bitmap, int width, int height){

            if (bitmap != null) {

                int w = bitmap.getWidth();

                int h = bitmap.getHeight();

                Matrix matrix = new Matrix();

                float scaleW = ((float) width) / w;

                float scaleH = ((float) height) / h;

                matrix.postScale(scaleW, scaleH);

                return Bitmap.createBitmap(bitmap, 0, 0, w, h,

                        matrix, true);

            } else

                return null;

        }
        /**
         * nextInt(end) gives 0 to end-1, and the modulo by end-start+1 leaves that value unchanged
         * when start is 0; with (0, 22) the result is 0 to 21.
         */
        private int getRandom(int start,int end){
            Random rand= new Random();
            return rand.nextInt(end)%(end-start+1) + start;
        }
        @Override
        public void onDestroy()
        {
            // Dropping queued update messages stops the handler from calling into an engine that
            // is being destroyed.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            super.onDestroy();
        }

        @Override
        public void onPropertiesChanged(Bundle properties)
        {
            super.onPropertiesChanged(properties);
            // Both properties default to false when the bundle does not carry them.
            mLowBitAmbient = properties.getBoolean(WatchFaceService.PROPERTY_LOW_BIT_AMBIENT, false);
            mBurnInProtection = properties.getBoolean(WatchFaceService.PROPERTY_BURN_IN_PROTECTION, false);
        }

        @Override
        public void onTimeTick()
        {
           super.onTimeTick();
            // The system calls this about once a minute, which is the only redraw source in
            // ambient mode, since the per-second timer stops there.
            invalidate();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode)
        {
            super.onAmbientModeChanged(inAmbientMode);
            // mAmbient must be set before updateTimer, because shouldTimerBeRunning reads it to
            // decide whether to restart the per-second loop.
            mAmbient = inAmbientMode;
            updateWatchHandStyle();

            updateTimer();
        }

        @Override
        public void onInterruptionFilterChanged(int interruptionFilter)
        {
            super.onInterruptionFilterChanged(interruptionFilter);
            // Only the filter that blocks all interruptions counts as mute; a redraw is requested
            // only when that state actually flips.
            boolean isDndState = interruptionFilter == WatchFaceService.INTERRUPTION_FILTER_NONE;

            if(mMuteMode != isDndState)
            {
                mMuteMode = isDndState;
                invalidate();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {
            super.onSurfaceChanged(holder, format, width, height);

            // The centre is stored for drawWatchFace; it depends on this callback having run, and
            // is 0 before it.
            mCenterX = width / 2f;
            mCenterY = height / 2f;


            // Scales uniformly so the bitmap width equals the surface width; for example, a 454 by
            // 454 bitmap on a 390-wide surface gives a scale of about 0.859 and a 390 by 390
            // result.
            float scale = ((float) width) / mBackgroundBitmap.getWidth();
            mBackgroundBitmap = Bitmap.createScaledBitmap(mBackgroundBitmap,
                    (int) (mBackgroundBitmap.getWidth() * scale),
                    (int) (mBackgroundBitmap.getHeight() * scale), true);


            // The grey copy is built only when neither property is set, because drawBackground
            // paints plain black in ambient mode whenever either one is set.
            if(!mBurnInProtection && !mLowBitAmbient)
            {
                initGrayBackgroundBitmap();
            }

        }
        /**
         * Draws the current background through a colour filter with saturation 0 into a new
         * ARGB_8888 bitmap of the same size; it must be rerun whenever mBackgroundBitmap is
         * replaced, or ambient mode shows the old image.
         */
        private void initGrayBackgroundBitmap()
        {
            mGrayBackgroundBitmap = Bitmap.createBitmap(
                    mBackgroundBitmap.getWidth(),
                    mBackgroundBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mGrayBackgroundBitmap);
            Paint grayPaint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            grayPaint.setColorFilter(filter);
            canvas.drawBitmap(mBackgroundBitmap, 0, 0, grayPaint);
        }

        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime)
        {
            // Only a completed tap in interactive mode can change the background; every tap type
            // still ends in a redraw below.
            if(tapType == WatchFaceService.TAP_TYPE_TAP)
            {
                if(!mAmbient)
                {
                    // 点击时随机更换背景
                    initializeWatchFace();
                    // The new bitmap gets the surface fit and grey copy that onSurfaceChanged gave
                    // the one before.
                    float scale = mCenterX * 2 / mBackgroundBitmap.getWidth();
                    mBackgroundBitmap = Bitmap.createScaledBitmap(mBackgroundBitmap,
                            (int) (mBackgroundBitmap.getWidth() * scale),
                            (int) (mBackgroundBitmap.getHeight() * scale), true);
                    if(!mBurnInProtection && !mLowBitAmbient)
                    {
                        initGrayBackgroundBitmap();
                    }
                }
            }

            invalidate();
        }
        @Override
        public void onDraw(Canvas canvas, Rect bounds)
        {
            // mCalendar is set to the current time here, while the text drawn by drawWatchFace
            // comes from a Calendar it creates itself.
            long now = System.currentTimeMillis();
            mCalendar.setTimeInMillis(now);

            drawBackground(canvas);
            drawWatchFace(canvas);
        }
        private void drawBackground(Canvas canvas)
        {
            // Picks one of three backgrounds: black in ambient mode with low-bit or burn-in
            // protection, the grey copy in other ambient cases, and the colour image when
            // interactive.
            if(mAmbient && (mLowBitAmbient || mBurnInProtection))
            {
                canvas.drawColor(Color.BLACK);
            }
            else if(mAmbient)
            {
                canvas.drawBitmap(mGrayBackgroundBitmap, 0, 0, mBackgroundPaint);
            }
            else
            {
                canvas.drawBitmap(mBackgroundBitmap, 0, 0, mBackgroundPaint);
            }
        }
        /**
         * Builds the font and paint on each call, reads the time, then draws the date, weekday,
         * lauar strings and battery text below the centre, and the large time at the centre. Sizes
         * scale with mCenterX; for example, with mCenterX 227 the time is about 125 px and the
         * date line sits at y of about 302.
         */
        private void drawWatchFace(Canvas canvas){
            SharedPreferences pref_fontID = getSharedPreferences("FontType",Context. MODE_PRIVATE );
            String fontFileName = "隶书.ttf";
            // The font id is read from the FontType file under key "0"; ids 0, 1 and 2 pick one of
            // three asset fonts, and any other id keeps the first one.
            int fontIDs = pref_fontID.getInt("0",0);
            if(fontIDs==0){
                fontFileName="隶书.ttf";
            }else if(fontIDs==1){
                fontFileName="华文行楷.ttf";
            }else if(fontIDs==2){
                fontFileName="方正粗圆.ttf";
            }

            // The asset is loaded again on every frame, so a changed font id takes effect on the
            // next draw.
            Typeface font= Typeface.createFromAsset(getAssets(), fontFileName);
            Calendar calendar;
            int mHour;
            int mMin;
            int mWeek;
            int mYear;
            int mMonth;
            int mDay;
            String week;
            //初始化
            calendar = Calendar.getInstance();
            mHour = 0;
            mMin = 0;
            mWeek = 0;
            mYear = 0;
            mMonth = 0;
            mDay = 0;
            week = "";

            mPaint =new Paint();//新建画笔
            mPaint.setAntiAlias(true);//抗锯齿
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#FCFCFC"));
            mPaint.setTypeface(font);//设置字体

            // Both branches read the same fields and differ only in the hour field; month is
            // shifted by one because Calendar months start at 0.
            if (is24()){
                //24小时制
                mHour = calendar.get(Calendar.HOUR_OF_DAY);
                mMin = calendar.get(Calendar.MINUTE);
                mWeek = calendar.get(Calendar.DAY_OF_WEEK);
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH) + 1;
                mDay = calendar.get(Calendar.DATE);
            }
            else{
                //12小时制
                // Calendar.HOUR reads 0 at noon and midnight, which the 12-hour face shows as 12.
                mHour = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
                mMin = calendar.get(Calendar.MINUTE);
                mWeek = calendar.get(Calendar.DAY_OF_WEEK);
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH) + 1;
                mDay = calendar.get(Calendar.DATE);
            }

            mPaint.setTextSize(mCenterX * 0.50F);
            mPaint.setColor(Color.parseColor("#FCFCFC"));
            mPaint.setAlpha(240);
            mPaint.setAntiAlias(true);
            mPaint.setTextAlign(Paint.Align.CENTER);

            //显示 日期 星期
            StringBuilder mMonthBuilder = new StringBuilder();
            mMonthBuilder.append(mMonth);
            // Only the month is zero-padded: March 5 becomes 03 with the day kept as 5.
            if(mMonth<10){
                mMonthBuilder.insert(0, "0");
            }

            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the final else
            // covers only Saturday.
            if(mWeek == 1){
                week = "天";
            }else if(mWeek == 2){
                week = "一";
            }else if(mWeek == 3){
                week = "二";
            }else if(mWeek == 4){
                week = "三";
            }else if(mWeek == 5){
                week = "四";
            }else if(mWeek == 6){
                week = "五";
            }else{
                week = "六";
            }

            mPaint.setTextSize(mCenterX * 0.23F);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Both lookups get the Gregorian year, the 1-based month and the day; their results
            // are drawn back to back on one line.
            String lunarMonth = lauar.getChineseMonth(mYear,mMonth,mDay);
            String lunarDay = lauar.getChineseDay(mYear,mMonth,mDay);

            String dateText = mMonthBuilder+"月"+mDay+"日";
            // Date and weekday share one baseline at a third of mCenterY below the centre, with
            // the date shifted left and the weekday right so the two centred strings do not
            // overlap.
            canvas.drawText(dateText, mCenterX-mCenterX *0.20f, mCenterY+mCenterY*0.33f, mPaint);
            String weekText = "周"+week;
            canvas.drawText(weekText, mCenterX+mCenterX *0.50f, mCenterY+mCenterY*0.33f, mPaint);
            String lunarText =lunarMonth+lunarDay;
            canvas.drawText(lunarText,  mCenterX , mCenterY+mCenterY*0.60f, mPaint);

            //电池
            mPaint.setTextSize(mCenterX * 0.13F);
            // getBattery returns 0 on failure, so a failed read shows as 0 percent, not as a
            // missing line.
            String elect = "电量"+getBattery()+"%";
            canvas.drawText(elect, mCenterX , mCenterY+mCenterY*0.80f, mPaint);


            mPaint.setTextSize(mCenterX * 0.55F);
            mPaint.setColor(Color.parseColor("#FCFCFC"));
            mPaint.setAlpha(240);
            mPaint.setAntiAlias(true);
            mPaint.setTextAlign(Paint.Align.CENTER);

            // Hour and minute are each padded to two digits; for example, 9:05 draws as 09:05, and
            // in 12-hour mode midnight draws as 12:00.
            canvas.drawText((mHour<10?"0"+mHour:""+mHour)+":"+(mMin<10?"0"+mMin:""+mMin), mCenterX, mCenterY, mPaint);
            //canvas.drawText(…，…，…) ：按照指定的起始位置、画字符串

            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG| Paint.FILTER_BITMAP_FLAG));
        }
        /**
         * Returns true only when the system TIME_12_24 setting is exactly "24"; a null or any
         * other value selects the 12-hour branch.
         */
        public boolean is24() {
            String strTimeFormat = Settings.System.
                    getString(MyWatchFace.this.getApplicationContext().getContentResolver(),
                            Settings.System.TIME_12_24);

            if (strTimeFormat != null && strTimeFormat.equals("24")){
                return true;
            }
            else {
                return false;
            }
        }
        /**
         * Reads the battery capacity as a percentage from BatteryManager on every call.
         */
        public int getBattery(){
            try {
                BatteryManager batteryManager;
                int currentLevel;
                batteryManager = (BatteryManager) MyWatchFace.this.getApplication().getSystemService(BATTERY_SERVICE);
                currentLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                return currentLevel;
            } catch (Exception e) {
                // Any exception during the lookup is turned into a level of 0.
                return 0;
            }
        }
        private void updateWatchHandStyle()
        {


        }

        @Override
        public void onVisibilityChanged(boolean visible)
        {
            super.onVisibilityChanged(visible);

            if(visible)
            {
                registerReceiver();
                // Update time zone in case it changed while we weren't visible.
                mCalendar.setTimeZone(TimeZone.getDefault());
                invalidate();
            }
            else
            {
                unregisterReceiver();
            }

            // Called in both branches, so the per-second loop stops when the face is hidden and
            // restarts when it becomes visible in interactive mode.
            updateTimer();
        }

        /**
         * Tracks registration so that each register and unregister happens only once;
         * unregistering a receiver that is not registered throws an IllegalArgumentException.
         */
        private boolean mRegisteredTimeZoneReceiver = false;
        /**
         * On a time-zone broadcast it updates mCalendar's zone and requests a redraw.
         */
        private final BroadcastReceiver mTimeZoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                mCalendar.setTimeZone(TimeZone.getDefault());
                invalidate();
            }
        };

        private void registerReceiver()
        {
            // A second visibility-on event returns early, so the receiver is never registered
            // twice.
            if(mRegisteredTimeZoneReceiver)
            {
                return;
            }

            mRegisteredTimeZoneReceiver = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
            MyWatchFace.this.registerReceiver(mTimeZoneReceiver, filter);
        }

        private void unregisterReceiver()
        {
            if(!mRegisteredTimeZoneReceiver)
            {
                return;
            }

            mRegisteredTimeZoneReceiver = false;
            MyWatchFace.this.unregisterReceiver(mTimeZoneReceiver);
        }

        /**
         * 实现每秒更新
         */
        private final Handler mUpdateTimeHandler = new EngineHandler(this);

        /**
         * Clears any queued tick first, so repeated calls never leave two self-rescheduling loops,
         * then starts a new one at once when the timer should run.
         */
        private void updateTimer()
        {
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            if(shouldTimerBeRunning())
            {
                mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME);
            }
        }

        private boolean shouldTimerBeRunning()
        {
            // The loop runs only while visible and interactive; ambient redraws rely on
            // onTimeTick.
            return isVisible() && !mAmbient;
        }

        private void handleUpdateTimeMessage()
        {
            invalidate();
            if(shouldTimerBeRunning())
            {
                long timeMs = System.currentTimeMillis();
                // Delays until the next whole second; for example, at a time ending in 234 ms the
                // delay is 1000 - 234 = 766 ms.
                long delayMs = INTERACTIVE_UPDATE_RATE_MS
                        - (timeMs % INTERACTIVE_UPDATE_RATE_MS);
                mUpdateTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, delayMs);
            }
        }
    }
    /**
     * Dispatches update messages to the Engine through a weak reference, so queued messages do not
     * keep a discarded engine alive.
     */
    private static class EngineHandler extends Handler
    {
        private final WeakReference<Engine> mWeakReference;

        public EngineHandler(Engine reference)
        {
            mWeakReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Once the engine has been collected, any message is dropped and the loop ends,
            // because nothing reschedules it.
            Engine engine = mWeakReference.get();
            if(engine != null)
            {
                switch(msg.what)
                {
                    case MSG_UPDATE_TIME:
                        engine.handleUpdateTimeMessage();
                        break;
                }
            }
        }
    }
}
