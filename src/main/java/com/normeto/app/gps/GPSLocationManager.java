/*
 * Picks an enabled location provider and registers a GPSLocation adapter with the system
 * LocationManager, so that location fixes reach a caller's GPSLocationListener. One shared
 * instance keeps only a weak reference to the latest Activity, which it uses for service lookup,
 * permission checks, the enable-GPS dialog and the settings screen. Once that Activity is gone,
 * start, openGPS and stop do nothing. Callers set the scan interval before start, set the handler
 * before start_TimerTask, and call stop to unregister.
 */
package com.normeto.app.gps;

import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GPSLocationManager {

	/**
	 * Serves as the default provider and as the choice when the network provider is not enabled.
	 */
	private static final String GPS_LOCATION_NAME = LocationManager.GPS_PROVIDER;

	// 地理位置发生改变的时间间隔
	private long mMinTime;

	// 地理位置发生改变的距离间隔 单位是米
	private float mMinDistance;

	// 定位管理器
	private LocationManager locationManager;

	// 判断GPS是否正常启动
	private boolean isGpsEnabled;

	// GPS位置的监听
	private GPSLocation mGPSLocation;

	//计时器
	private TimerTask task;

	/**
	 * Replaced on each start_TimerTask call; cancelTimer stops it and clears the field.
	 */
	private Timer timer;
	//handler发生更新
	private Handler handler;

	//打开GPS
	private boolean isOPenGps;

	/**
	 * Singleton: only a weak reference to the Activity of the latest caller is kept.
	 */
	private static GPSLocationManager gpsLocationManager = null;

	/**
	 * Guards only the creation step of the lazy initialisation in getInstances.
	 */
	private static Object objLock = new Object();

	/**
	 * 单例获取定位管理器
	 *
	 * @return
	 */
	public static GPSLocationManager getInstances(Activity activity) {
		// The Activity from the first call is the one the constructor uses to look up the
		// LocationManager; later calls only replace the weak reference.
		if (gpsLocationManager == null) {
			synchronized (objLock) {
				if (gpsLocationManager == null) {
					gpsLocationManager = new GPSLocationManager(activity);
				}
			}
		}
		// A null activity keeps the previous reference instead of clearing it.
		if (activity != null) {
			gpsLocationManager.mContext = new WeakReference<>(activity);
		}
		return gpsLocationManager;
	}

	/**
	 * Weak so the shared instance does not keep a finished Activity alive; every use must check
	 * get() for null.
	 */
	private WeakReference<Activity> mContext;
	/**
	 * Static, so the chosen provider is shared; start overwrites it whenever an enabled provider
	 * is found.
	 */
	private static String mLocateType;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Holds the Activity weakly; dialogs and permission requests use the weak reference.
	 */
	private GPSLocationManager(Activity context) {
		this.initData(context);
	}

	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void setMinDistance(float mMinDistance) {
		this.mMinDistance = mMinDistance;
	}


	/**
	 * 坐标系统参数设置
	 *
	 * @return
	 */
	public static Criteria createFineCriteria() {
		Criteria c = new Criteria();
		// 设置定位精确度
		c.setAccuracy(Criteria.ACCURACY_FINE);
		// 不要求海拔、方位和速度
		c.setAltitudeRequired(false);
		c.setBearingRequired(false);
		c.setSpeedRequired(false);
		// 不允许产生资费
		c.setCostAllowed(false);
		// 要求低耗电
		c.setPowerRequirement(Criteria.POWER_LOW);
		return c;
	}

	//初始化数据
	private void initData(Activity context) {
		mContext = new WeakReference<>(context);

		// get() is null when a null Activity was passed, and locationManager then stays null until
		// start fetches it.
		if (mContext.get() != null) {
			locationManager = (LocationManager) mContext.get().getSystemService(Context.LOCATION_SERVICE);
		}
		mLocateType = GPS_LOCATION_NAME;
		// Starts false, so the one-argument start never shows the enable-GPS dialog until a
		// two-argument call has set it true.
		isOPenGps = false;
		mMinDistance = 0;
	}

	public void openGPS() {
		final Activity context = mContext.get();
		if (context == null) {
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle("请打开GPS连接")
				.setMessage("为了提高定位的准确度，更好的为您服务，请打开GPS")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						//转到手机设置界面，用户设置GPS
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						// Request code 2 comes back to this Activity's onActivityResult when the
						// user leaves the location settings screen.
						context.startActivityForResult(intent, 2);

					}
				})
				.setNeutralButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				}).show();
	}

	/**
	 * 开始重复定位，时间间隔为scanSpan
	 *
	 * @param
	 */
	public void start(GPSLocationListener gpsLocationListener) {
		// Reuses the isOPenGps value left by the last two-argument call, or false if there was
		// none.
		this.start(gpsLocationListener, isOPenGps);
	}

	/**
	 * 开始获取位置
	 *
	 * @param gpsLocationListener
	 * @param isOPenGps
	 */
	public void start(GPSLocationListener gpsLocationListener, boolean isOPenGps) {
		// Stored before the null check, so the flag is kept even when this call returns early.
		this.isOPenGps = isOPenGps;
		final Activity context = mContext.get();
		if (context == null) {
			return;
		}
		mGPSLocation = new GPSLocation(gpsLocationListener);
		// Fetched again on each call because stop clears the field.
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = locationManager.getProviders(true);

		// The network provider wins whenever it is enabled; for example, enabled providers [gps,
		// network] give network, and GPS is used only when network is not enabled.
		if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
			mLocateType = LocationManager.NETWORK_PROVIDER;
		} else if (providers.contains(GPS_LOCATION_NAME)) {
			mLocateType = GPS_LOCATION_NAME;
		} else {
			// Reached when neither provider is enabled; the dialog appears only if isOPenGps is
			// true, and no updates are registered in either case.
			if (!locationManager.isProviderEnabled(GPS_LOCATION_NAME)) {
				if (isOPenGps) {
					openGPS();
				}
			}
			return;
		}
		// Updates proceed if either fine or coarse permission is granted; with neither, both are
		// requested with code 1 and this call ends, so start must be called again after the grant.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
			return;
		}
		// Minimum time comes from setScanSpan, 0 if never set, and minimum distance is always
		// passed as 0.
		locationManager.requestLocationUpdates(mLocateType, mMinTime, 0, mGPSLocation);
		// Seeds the listener at once with a cached fix, falling back to the network provider's
		// cache; if both are null, GPSLocation ignores it.
		Location location = locationManager.getLastKnownLocation(mLocateType);
		if (location == null) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		mGPSLocation.onLocationChanged(location);
	}

	/**
	 * Returns null after stop, or when no Activity was available at creation and start has not run
	 * since.
	 */
	public LocationManager getLocationManager() {
		if (locationManager != null) {
			return locationManager;
		}
		return null;
	}

	/**
	 * 开启计时器任务
	 */
	public void start_TimerTask() {
		// Cancelling first means repeated calls keep only one timer running.
		this.cancelTimer();
		this.timer = new Timer();
		//任务、时间、时间间隔
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// First sent after 10 ms, then every 60 * 60 * 1000 = 3,600,000 ms; handler is
				// read on the timer thread without a null check, so setHandler must come first.
				handler.sendEmptyMessage(0);
			}
		}, 10, 60 * 60 * 1000);
	}

	/**
	 * 设置定位时间间隔
	 *
	 * @param scanSpan
	 */
	public void setScanSpan(long scanSpan) {
		// Read only by start, so it must be set before start to take effect.
		this.mMinTime = scanSpan;
	}

	/**
	 * 停止定位
	 */
	public void stop() {
		// If the Activity is gone, nothing is unregistered and the fields keep their values.
		if (mContext.get() != null) {
			// With neither location permission granted, the method returns here and the listener
			// stays registered.
			if (ContextCompat.checkSelfPermission(mContext.get(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(mContext.get(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			if (locationManager != null) {
				// Clearing the field makes getLocationManager return null and forces start to
				// fetch the service again.
				locationManager.removeUpdates(mGPSLocation);
				locationManager = null;
			}
			if (mGPSLocation != null) {
				mGPSLocation = null;
			}
			Log.e("定位", "stop:");
		}
	}
}
