/*
 * Records an outdoor run on an AMap map. A countdown animation runs first, and when it ends the
 * one-second TimerRunnable and the location client start together. Each fix reaches updateLocation
 * through aMapLocationListener: while ISSTARTUP is true the point is appended to record, the
 * distance of the whole path is recomputed, the mileage, calorie and pace fields are refreshed and
 * the smoothed track is redrawn; otherwise the fix only moves the my-location dot. Pausing stops
 * the timer and destroys the location client, resuming builds a new one, and the three bottom
 * views slide in or out with animators built once the window has focus. Saving needs a paused run
 * and writes one SportRecordEntity through DatabaseManager before closing the screen.
 */
package com.tool.newfitness2.ui.runner;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.canyang.ysqyd.R;
import com.tool.newfitness2.widget.dialog.TipDialog;
import com.tool.newfitness2.dao.DatabaseManager;
import com.tool.newfitness2.databinding.ActivityRunnerMapBinding;
import com.tool.newfitness2.entitys.PathRecord;
import com.tool.newfitness2.entitys.SportRecordEntity;
import com.tool.newfitness2.utils.CountTimerUtil;
import com.tool.newfitness2.utils.DateUtils;
import com.tool.newfitness2.utils.MotionUtils;
import com.tool.newfitness2.utils.PathSmoothTool;
import com.viterbi.basecore.BaseCore;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 跑步记录界面
 */
public class RunnerMapActivity extends BaseActivity<ActivityRunnerMapBinding, BasePresenter> {

    /**
     * Created lazily by startLocation, then destroyed and set to null by unBindService or
     * deactivate, so a null value means no fixes are being delivered.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;// 定位参数
    private AMap aMap;

    /**
     * Gains the newest smoothed point on each recorded fix and is redrawn in full as a new
     * Polyline every time.
     */
    private PolylineOptions polylineOptions;
    /**
     * Holds only the Polyline added by the latest recorded fix.
     */
    private Polyline mOriginPolyline;
    /**
     * Recomputed from the full raw path on every recorded fix rather than added to step by step.
     */
    private double distance;//运动距离(m)

    /**
     * Two decimals for calories and pace; decimalFormat2 gives kilometres three decimals.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private DecimalFormat decimalFormat2 = new DecimalFormat("0.000");

    /**
     * Set by the map in LocationSourceImpl.activate and cleared in deactivate; fixes are forwarded
     * to it so the my-location dot moves.
     */
    private LocationSource.OnLocationChangedListener mListener = null;
    /**
     * Update interval of 4000 ms passed to the client option.
     */
    private final Long interval = 4 * 1000l;
    /**
     * Created in initPolyline with intensity 4 and used to smooth the raw path before drawing.
     */
    private PathSmoothTool mpathSmoothTool = null;
    /**
     * Smoothed copy of the recorded path, replaced on each recorded fix and used for the camera
     * bounds when pausing.
     */
    private List<LatLng> mSportLatLngs = new ArrayList<>(0);
    /**
     * Holds the raw recorded points and the latest pace, and saveRecord reads both.
     */
    private PathRecord record;
    /**
     * Counts timer ticks, because formatseconds increments it once per second while the timer
     * runs; it is reset only when the countdown ends, so it keeps counting across pauses.
     */
    private long seconds = 0;
    /**
     * Set once when the countdown ends, while mEndTime is set at every pause, so a saved run ends
     * at its last pause.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    /**
     * True while recording; save also sets it to true so back presses and further saves are
     * refused while the record is written, and a failed save sets it back to false.
     */
    private boolean ISSTARTUP = false;
    /**
     * Starts as true, and setMode flips it on each call.
     */
    private boolean mode = true;
    /**
     * Slide tv1, tv2 and tv3 up into place; built in setApperaAnimationView.
     */
    private ValueAnimator apperaAnim1;
    private ValueAnimator apperaAnim2;
    private ValueAnimator apperaAnim3;
    /**
     * Slide the same views down by twice their height; built in setHiddenAnimationView.
     */
    private ValueAnimator hiddenAnim1;
    private ValueAnimator hiddenAnim2;
    private ValueAnimator hiddenAnim3;
    private final int LOCATION = 0;
    /**
     * Main-thread handler that drives the timer and the delayed finish after a save.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TimerRunnable mRunnable = null;//计时Runnable

    /**
     * Each run shows the formatted duration and reposts itself one second later, so the timer
     * keeps going until removeCallbacks is called with this instance.
     */
    private class TimerRunnable implements Runnable {
        @Override
        public void run() {
            // formatseconds also increments seconds, so this line is what advances the duration.
            binding.cmPasstime.setText(formatseconds());
            mHandler.postDelayed(this, 1000);
        }
    }

    /**
     * The map calls activate when my-location is enabled in setUpMap. It starts the same client
     * that recording uses, so location callbacks can begin before the countdown ends; until
     * recording starts, updateLocation only moves the my-location dot.
     */
    private class LocationSourceImpl implements LocationSource {
        @Override
        public void activate(OnLocationChangedListener listener) {
            // Starting the client here delivers fixes before recording begins; an exception while
            // creating it is only printed.
            mListener = listener;
            try {
                startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void deactivate() {
            // Destroying the client stops every fix, including the ones recording needs; because
            // the field becomes null, the next startLocation builds a fresh client.
            mListener = null;
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
            mLocationClient = null;
        }
    }

    /**
     * Receives every fix from the client. An error code of 0 means success; any other code is
     * logged and dropped, so no point is recorded for it.
     */
    private AMapLocationListener aMapLocationListener = location -> {
        if (location == null) {
            return;
        }
        if (location.getErrorCode() == 0) {
            LogUtils.d("纬度信息为" + location.getLatitude() + "\n经度信息为" + location.getLongitude());
            updateLocation(location);
        } else {
            LogUtils.e("AmapErr", "定位失败" + "," + location.getErrorCode() + ": " + location.getErrorInfo());
        }
    };

    /**
     * Formats the count as HH:MM:SS, padding each part below 10 with a zero, then increments
     * seconds. For example, seconds = 3725 gives hour 1, minute 125 / 60 = 2 and second 125 % 60 =
     * 5, so "01:02:05", and seconds becomes 3726. Because the increment comes after formatting,
     * the first tick shows 00:00:00.
     */
    public String formatseconds() {
        String hour, minute, second;
        if (seconds / 3600 > 9) {
            hour = (seconds / 3600 + "");
        } else {
            hour = "0" + seconds / 3600;
        }
        if ((seconds % 3600) / 60 > 9) {
            minute = (seconds % 3600) / 60 + "";
        } else {
            minute = "0" + (seconds % 3600) / 60;
        }
        if ((seconds % 3600) % 60 > 9) {
            second = ((seconds % 3600) % 60) + "";
        } else {
            second = "0" + ((seconds % 3600) % 60);
        }
        seconds++;
        return hour + ":" + minute + ":" + second;
    }

    /**
     * 位移距离的计算，path 是具有时间序列的点的集合
     *
     * @param path 需要计算位移距离的点序列，最新采到的点要存储在序列的末尾，即 path 的最后一个位置
     * @return path 的整条轨迹的长度（m）
     */
    private float getDistance(List<LatLng> path) {
        float mDistance = 0;
        if (path == null || path.size() == 0) {
            return mDistance;
        }
        // Sums the straight-line length of each consecutive pair, so a single point gives 0, and
        // segments of 50 m and 30 m give 80 m.
        for (int i = 0; i < path.size() - 1; i++) {
            mDistance += AMapUtils.calculateLineDistance(path.get(i), path.get(i + 1));
        }
        return mDistance;
    }

    /**
     * Builds the smallest bounds that hold every point; a null list builds from no points at all.
     */
    private LatLngBounds getBounds(List<LatLng> pointList) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (pointList == null) {
            return b.build();
        }
        for (LatLng latlng : pointList) {
            b.include(latlng);
        }
        return b.build();
    }

    /**
     * Called from onCreate. It hands savedInstanceState to the MapView before getMap, starts the
     * countdown whose end starts recording, configures the map and the track style, and hides the
     * map container through setMode.
     */
    private void initData(Bundle savedInstanceState) {
        binding.mapView.onCreate(savedInstanceState);
        record = new PathRecord();
        binding.flCountTimer.setVisibility(View.VISIBLE);
        // The countdown runs in tvNumberAnim inside flCountTimer, and only end() does any work.
        CountTimerUtil.start(binding.tvNumberAnim, new CountTimerUtil.AnimationState() {
            @Override
            public void start() {

            }

            @Override
            public void end() {//动画结束开始记录
                // Hides save and start, shows the title's right-hand action, resets the duration
                // and start time, then starts the timer and the location client. It uses
                // hiddenAnim1 and hiddenAnim3, which onWindowFocusChanged creates, so the window
                // must have gained focus before the countdown ends.
                binding.flCountTimer.setVisibility(View.GONE);
                hiddenAnim1.start();
                hiddenAnim3.start();
                ISSTARTUP = true;
                binding.includeTitleBar.tvTitleRight.setVisibility(View.VISIBLE);
                binding.ivStart.setImageResource(R.mipmap.ic_run_pause);
                seconds = 0;
                binding.cmPasstime.setBase(SystemClock.elapsedRealtime());
                mStartTime = System.currentTimeMillis();
                if (record == null) {
                    record = new PathRecord();
                }
                record.setStartTime(mStartTime);

                if (mRunnable == null) {
                    mRunnable = new TimerRunnable();
                }
                // With a delay of 0, the first tick runs at once and sets seconds to 1, so the
                // seconds > 0 check in updateLocation usually passes by the first recorded fix.
                mHandler.postDelayed(mRunnable, 0);
                try {
                    // The client may already be running for the my-location dot, in which case
                    // startLocation keeps it; setting ISSTARTUP above makes its next fix count.
                    startUpLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void repeat() {

            }
        });
        // setUpMap registers the location source and turns on my-location, which makes the map
        // activate LocationSourceImpl.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            setUpMap();
        }
        initPolyline();
        setMode();
    }

    /**
     * Styles the track with colorAccent, width 20 and a gradient, and builds the smoothing tool;
     * this options object then collects points for the whole run.
     */
    private void initPolyline() {
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.colorAccent));
        polylineOptions.width(20);
        polylineOptions.useGradient(true);
        mpathSmoothTool = new PathSmoothTool();
        mpathSmoothTool.setIntensity(4);
    }

    @Override
    public void bindEvent() {
        // Click handlers declared in the layout reach onClickCallback through this binding
        // variable.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // The title comes from the launching intent's "title" extra; the right-hand action stays
        // hidden until the countdown ends.
        binding.includeTitleBar.setTitleStr(getIntent().getStringExtra("title"));
        binding.includeTitleBar.getRoot().setBackground(null);
        binding.includeTitleBar.setTitleRight("完成");
        BaseCore.getInstance().attach(this);
    }

    private interface ConfirmCallback {
        void confirm();
    }

    /**
     * Shows a TipDialog and runs the callback only when the user confirms.
     */
    private void showTipDialog(String title, String message, ConfirmCallback callback) {
        TipDialog dialog = new TipDialog(mContext, title, message, new TipDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                callback.confirm();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused while recording, so the user must pause first.
        if (ISSTARTUP) {//记录中
            ToastUtils.showShort("退出请点击暂停按钮，在结束运动!");
            return;
        }
        // With recorded points, leaving asks for confirmation and then finishes without saving;
        // with none, the default back handling runs.
        if (record != null && record.getPathline() != null && !record.getPathline().isEmpty()) {//有数据
            showTipDialog("确定退出?", "退出将删除本次运动记录,如要保留运动数据,请点击完成!", new ConfirmCallback() {
                @Override
                public void confirm() {
                    finish();
                }
            });
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {//回退键
                if (ISSTARTUP) {//记录中
                    ToastUtils.showShort("退出请点击暂停按钮，结束运动!");
                    return true;
                }
                if (record != null && record.getPathline() != null && !record.getPathline().isEmpty()) {//有数据
                    showTipDialog("确定退出?", "退出将删除本次运动记录,如要保留运动数据,请点击完成!", new ConfirmCallback() {
                        @Override
                        public void confirm() {
                            finish();
                        }
                    });
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClickCallback(View view) {

        // tv_title_right and tv1 both save; tv2 and tv3 repeat the pause and start branches of
        // change() and also slide the bottom views.
        switch (view.getId()) {
            case R.id.iv_start:
                change();
                break;
            case R.id.iv_title_back:
                onBackPressed();
                break;
            case R.id.tv_title_right:
                save();
                break;
            case R.id.tv1://保存
                save();
                break;
            case R.id.tv2://暂停
                // Pausing stops the timer, destroys the location client, takes now as the end time
                // and fits the camera to the smoothed path with 20 px padding, then shows save and
                // start and hides pause.
                ISSTARTUP = false;
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                    mRunnable = null;
                }
                unBindService();
                mEndTime = System.currentTimeMillis();
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(mSportLatLngs), 20));
                apperaAnim1.start();
                hiddenAnim2.start();
                apperaAnim3.start();
                break;
            case R.id.tv3://开始
                // Resuming keeps the current seconds so the duration continues, restarts the timer
                // and builds a new location client, then hides save and start and shows pause.
                ISSTARTUP = true;
                if (mRunnable == null) {
                    mRunnable = new TimerRunnable();
                }
                mHandler.postDelayed(mRunnable, 0);
                try {
                    startUpLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hiddenAnim1.start();
                apperaAnim2.start();
                hiddenAnim3.start();
                break;
            default:
                break;
        }
    }

    /*********************************************回调的方法*****************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound before initData reads binding.
        setDataBindingLayout(R.layout.activity_runner_map);
        initData(savedInstanceState);
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Releases the map and stops the timer and the location client, so none of their callbacks
        // reach the activity after this.
        binding.mapView.onDestroy();
        binding.tvNumberAnim.clearAnimation();
        binding.tv1.clearAnimation();
        binding.tv2.clearAnimation();
        binding.tv3.clearAnimation();
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
        }
        unBindService();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // AMap's MapView needs the activity lifecycle calls forwarded to it.
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state, which onCreate later passes back through initData.
        binding.mapView.onSaveInstanceState(outState);
    }

    /*********************************************保存数据*****************************************************/

    private void saveRecord() {
        // save has already checked that the path is not empty, so get(0) and the last element
        // exist.
        showLoadingDialog();
        ToastUtils.showShort("正在保存运动数据!");
        try {
            SportRecordEntity entity = new SportRecordEntity();
            List<LatLng> list = record.getPathline();
            LatLng amapLocationStart = list.get(0);
            LatLng amapLocationEnd = list.get(list.size() - 1);
            // The id is the save time in milliseconds.
            entity.setId(System.currentTimeMillis());//时间戳
            entity.setDistance(distance);//距离
            entity.setDuration(seconds);//时间
            entity.setStartTime(mStartTime);//开始时间戳
            entity.setEndTime(mEndTime);//结束时间戳
            entity.setStratPoint(MotionUtils.amapLocationToString(amapLocationStart));//起始点
            entity.setEndPoint(MotionUtils.amapLocationToString(amapLocationEnd));//结束点
            entity.setPathLine(MotionUtils.getLatLngPathLineString(list));//路径点
            // Calories come from the same call as in updateLocation: the fixed first argument 60
            // and the distance in km.
            entity.setCalorie(MotionUtils.calculationCalorie(60, distance / 1000));
            // Average speed in km/h: 3000 m over seconds = 1200 gives 3 / (1200 / 3600.00) = 9.0.
            entity.setSpeed((distance / 1000) / (seconds / 3600.00));
            // The pace saved is the last value updateLocation stored, in minutes per km.
            entity.setDistribution(record.getDistribution());
            // The date tag comes from the end time, which is the last pause.
            entity.setDateTag(DateUtils.getStringDateShort(mEndTime));
            DatabaseManager.getInstance(getApplicationContext()).getSportRecordDao().insert(entity);
        } catch (Exception e) {
            LogUtils.e("保存运动数据失败", e);
            // The run stays on screen, paused, so the user can save it again.
            hideLoadingDialog();
            ToastUtils.showShort("保存运动数据失败!");
            ISSTARTUP = false;
            return;
        }
        // After a successful insert the screen closes after 1.5 s.
        mHandler.postDelayed(() -> {
            hideLoadingDialog();
            finish();
        }, 1500);
    }

    /**
     * Saving is allowed only while paused. It then sets ISSTARTUP to true so back presses and
     * further saves are refused, stops the timer and the location client, and hides save and start
     * before writing the record or, when there are no points, finishing.
     */
    private void save() {
        if (ISSTARTUP) {//记录中
            ToastUtils.showShort("保存请先点击暂停按钮，再保存运动记录!");
            return;
        }
        ISSTARTUP = true;
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
        unBindService();
        hiddenAnim1.start();
        hiddenAnim3.start();
        if (record != null && record.getPathline() != null && !record.getPathline().isEmpty()) {//有数据
            saveRecord();
        } else {
            ToastUtils.showShort("没有记录到路径!");
            finish();
        }
    }

    /**
     * Toggles ivStart between recording and paused without the bottom-view animations, then sets
     * the icon to match the new state.
     */
    private void change() {
        if (ISSTARTUP) {//点击暂停
            ISSTARTUP = false;
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
            unBindService();
            mEndTime = System.currentTimeMillis();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(mSportLatLngs), 20));
        } else {//点击开始
            ISSTARTUP = true;
            if (mRunnable == null) {
                mRunnable = new TimerRunnable();
            }
            mHandler.postDelayed(mRunnable, 0);
            try {
                startUpLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        binding.ivStart.setImageResource(ISSTARTUP ? R.mipmap.ic_run_pause : R.mipmap.ic_run_start);
    }

    /**
     * Shows or hides rlMap and flips mode, so successive calls alternate; its one call, in
     * initData, hides it.
     */
    private void setMode() {
        if (mode) {
            binding.rlMap.setVisibility(View.GONE);
        } else {
            binding.rlMap.setVisibility(View.VISIBLE);
        }
        mode = !mode;
    }

    /**
     * Registers LocationSourceImpl before turning on my-location, so turning it on makes the map
     * call activate and start the client. The accuracy circle's stroke and fill are both
     * transparent.
     */
    private void setUpMap() {
        aMap.setLocationSource(new LocationSourceImpl());//设置定位的数据源
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.myLocationType(4);
        myLocationStyle.strokeWidth(1);
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位的样式
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//显示定位按钮
        aMap.getUiSettings().setZoomControlsEnabled(false); // 不显示缩放按钮
        aMap.getUiSettings().setCompassEnabled(false);// 不显示指南针
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Builds and starts a client only when none exists, so calls from activate and from each start
     * reuse a running client. It sets high-accuracy mode, a fix every interval ms, continuous
     * updates, no address, a 30 s HTTP timeout and caching, and sends fixes to
     * aMapLocationListener.
     */
    private void startLocation() throws Exception {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(RunnerMapActivity.this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setGpsFirst(false);
            mLocationOption.setHttpTimeOut(30000);
            mLocationOption.setInterval(interval);
            mLocationOption.setNeedAddress(false);
            mLocationOption.setOnceLocation(false);
            mLocationOption.setOnceLocationLatest(false);
            // setLocationProtocol is static and applies to every client in the process.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
            mLocationOption.setSensorEnable(false);
            mLocationOption.setWifiScan(true);
            mLocationOption.setLocationCacheEnable(true);
            mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.setLocationListener(aMapLocationListener);
            mLocationClient.startLocation();
        }
    }

    /**
     * 保持屏幕常亮并开始定位
     */
    private void startUpLocation() throws Exception {
        // Keeps the screen on while recording; unBindService turns this off again.
        if (binding.mapView != null) {
            binding.sportContent.setKeepScreenOn(true);
        }
        startLocation();
    }

    /**
     * Turns off keep-screen-on, then stops, unregisters, destroys and nulls the client, so the
     * my-location dot also stops until a client is started again.
     */
    private void unBindService() {
        if (binding.mapView != null) {
            binding.sportContent.setKeepScreenOn(false);
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(aMapLocationListener);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Called for each successful fix. Before recording or while paused it only moves the
     * my-location dot. While recording it appends the point, recomputes the distance over the
     * whole raw path, refreshes the figures, smooths the path and redraws the track.
     */
    private void updateLocation(AMapLocation aMapLocation) {
        if (!ISSTARTUP) {
            if (null != mListener) {
                mListener.onLocationChanged(aMapLocation);
            }
            return;
        }
        record.addpoint(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        distance = (getDistance(record.getPathline()));
        double km = distance / 1000;

        // seconds is 0 only before the first timer tick, and then the figures are shown as zero.
        if (seconds > 0) {
            binding.tvMileage.setText(decimalFormat2.format(km));
            binding.tvCalorie.setText(decimalFormat.format(MotionUtils.calculationCalorie(60, km)));
            // Pace is computed only after 20 m: 600 seconds over 2 km gives (600 / 60) / 2 = 5.00
            // minutes per km.
            if (km > 0.02) {
                double distribution = ((seconds / 60.0) / km);
                record.setDistribution(distribution);
                binding.tvSpeed.setText(decimalFormat.format(distribution));
            }
        } else {
            record.setDistribution(0);
            binding.tvSpeed.setText("0.00");
            binding.tvMileage.setText("0.00");
        }
        // The list is replaced by a smoothed copy of the full raw path, and only its newest point
        // is added to the drawn track.
        mSportLatLngs.clear();
        mSportLatLngs = new ArrayList<>(mpathSmoothTool.pathOptimize(record.getPathline()));
        if (!mSportLatLngs.isEmpty()) {
            polylineOptions.add(mSportLatLngs.get(mSportLatLngs.size() - 1));
            if (null != mListener) {
                mListener.onLocationChanged(aMapLocation);
            }
            // Follows the runner at zoom level 18.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 18));
        }
        // A new Polyline holding every accumulated point is added on each recorded fix.
        mOriginPolyline = aMap.addPolyline(polylineOptions);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The animators read view heights, which are set by layout, so they are rebuilt here each
        // time the window gains focus.
        if (hasFocus) {
            setApperaAnimationView();
            setHiddenAnimationView();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Each appear animator moves its view from twice its height below its place up to translation
     * 0 over 500 ms, disabling the view while it moves and enabling it on end or cancel.
     */
    public void setApperaAnimationView() {// 创建显示动画
        apperaAnim1 = ValueAnimator.ofFloat(binding.tv1.getHeight() * 2, 0f);
        apperaAnim1.setDuration(500);
        apperaAnim1.setTarget(binding.tv1);
        // 这3个addUpdateListener执行的效果一样
        apperaAnim1.addUpdateListener(animation -> {
            float currentValue = (float) animation.getAnimatedValue();
            binding.tv1.setTranslationY(currentValue);
        });
        apperaAnim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.tv1.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.tv1.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                binding.tv1.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        apperaAnim2 = ValueAnimator.ofFloat(binding.tv2.getHeight() * 2, 0f);
        apperaAnim2.setDuration(500);
        apperaAnim2.setTarget(binding.tv2);
        // 这3个addUpdateListener执行的效果一样
        apperaAnim2.addUpdateListener(animation -> {
            float currentValue = (float) animation.getAnimatedValue();
            binding.tv2.setTranslationY(currentValue);
        });
        apperaAnim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.tv2.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.tv2.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                binding.tv2.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        apperaAnim3 = ValueAnimator.ofFloat(binding.tv3.getHeight() * 2, 0f);
        apperaAnim3.setDuration(500);
        apperaAnim3.setTarget(binding.tv3);
        // 这3个addUpdateListener执行的效果一样
        apperaAnim3.addUpdateListener(animation -> {
            float currentValue = (float) animation.getAnimatedValue();
            binding.tv3.setTranslationY(currentValue);
        });
        apperaAnim3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.tv3.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.tv3.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                binding.tv3.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * The hide animators are the reverse: translation goes from 0 to twice the view height over
     * 500 ms, with the same listeners, so a hidden view ends enabled but moved out of place.
     */
    public void setHiddenAnimationView() {// 创建隐藏动画

        hiddenAnim1 = ValueAnimator.ofFloat(0f, binding.tv1.getHeight() * 2);
        hiddenAnim1.setDuration(500);
        hiddenAnim1.setTarget(binding.tv1);
        // 这3个addUpdateListener执行的效果一样
        hiddenAnim1.addUpdateListener(animation -> {
            float currentValue = (float) animation.getAnimatedValue();
            binding.tv1.setTranslationY(currentValue);
        });
        hiddenAnim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.tv1.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.tv1.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                binding.tv1.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        hiddenAnim2 = ValueAnimator.ofFloat(0f, binding.tv2.getHeight() * 2);
        hiddenAnim2.setDuration(500);
        hiddenAnim2.setTarget(binding.tv2);
        // 这3个addUpdateListener执行的效果一样
        hiddenAnim2.addUpdateListener(animation -> {
            float currentValue = (float) animation.getAnimatedValue();
            binding.tv2.setTranslationY(currentValue);
        });
        hiddenAnim2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.tv2.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.tv2.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                binding.tv2.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        hiddenAnim3 = ValueAnimator.ofFloat(0f, binding.tv3.getHeight() * 2);
        hiddenAnim3.setDuration(500);
        hiddenAnim3.setTarget(binding.tv3);
        // 这3个addUpdateListener执行的效果一样
        hiddenAnim3.addUpdateListener(animation -> {
            float currentValue = (float) animation.getAnimatedValue();
            binding.tv3.setTranslationY(currentValue);
        });
        hiddenAnim3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.tv3.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.tv3.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                binding.tv3.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Empty; onCreate calls it after initData.
     */
    public void initListener() {
    }
}
