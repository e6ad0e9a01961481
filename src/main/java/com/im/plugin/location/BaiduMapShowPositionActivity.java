/*
 * Shows one location, given by the latitude, longitude and address extras of the starting intent,
 * on a Baidu map and offers to open it in other map apps. onCreate sets up the views, zooms to 15,
 * centres on the point, and schedules showMap to add a marker and zoom to 18 after 300 ms. It also
 * registers BaiduSDKReceiver, which shows toasts through the static instance field. Taps on the
 * bottom slider build a Baidu, Tencent or Gaode intent, converting the coordinates with
 * bd09_To_Gcj02 for the last two, and then hide the slider. onDestroy cancels the pending marker
 * task, destroys the map view, unregisters the receiver and clears the static fields.
 */
package com.im.plugin.location;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.gyf.immersionbar.ImmersionBar;
import com.im.base.RongBaseNoActionbarActivity;
import com.im.util.LongitudeLatitudeConversion;
import util.WindowUtils;
import com.zg.IM.R;

import java.net.URISyntaxException;

public class BaiduMapShowPositionActivity extends RongBaseNoActionbarActivity implements View.OnClickListener {
    private TextView title = null;
	/**
	 * This field is static, so it is shared across instances, and onDestroy nulls it only when the
	 * closing activity is the current instance.
	 */
	static MapView mMapView;
	private Handler mHandler;
	private RelativeLayout layoutTop;
	private LinearLayout layoutBottom;
	/**
	 * Each coordinate defaults to 0 when its extra is missing, which places the point at (0,0).
	 */
	private  double getLatitude,getLongtitude;
	private TextView getName,getAddress,tv_baidu,tv_tengxun,tv_gaoge;
	/**
	 * Used as the text of both labels and as the title or name in every external map URI.
	 */
	private String getFriendAddress;//朋友地址信息
	//当前地图
	private BaiduMap mBaiduMap;
	private View bottomSlider;
	private View sliderShadow;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		ImmersionBar.with(this).statusBarDarkFont(false)
				.transparentNavigationBar()
				.init();
		super.onCreate(savedInstanceState);
        // Static reference, used by BaiduSDKReceiver as the Toast context. It is cleared in
        // onDestroy.
        instance = this;
        setContentView(R.layout.ease_activity_show_position_baidumap);
        layoutTop = (RelativeLayout) findViewById(R.id.title);
        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
		// The top and bottom padding equal the status bar and navigation bar heights, which keeps
		// the content clear of the transparent system bars set up above.
		layoutTop.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        layoutBottom.setPadding(0, 0, 0,ImmersionBar.getNavigationBarHeight(this));
        title = (TextView) this.findViewById(R.id.tv_title);
        mMapView = (MapView) findViewById(R.id.bmapView);
        getName=(TextView)findViewById(R.id.tv_name);
        getAddress=(TextView)findViewById(R.id.tv_location);
        Intent intent=getIntent();
		// Longitude is read later, at the getDoubleExtra("longitude") call; both must be read
		// before the LatLng is built.
		getLatitude= intent.getDoubleExtra("latitude",0);
		mMapView.showZoomControls(false);//不显示缩放控件
		mBaiduMap = mMapView.getMap();//得到主地图
		// This is only the first zoom; showMap later animates to 18.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);//缩放
		mBaiduMap.setMapStatus(msu);
        title.setText(getResources().getString(R.string.location_message));
		bottomSlider = findViewById(R.id.bottom_slider);
		sliderShadow=bottomSlider.findViewById(R.id.shadow);
		tv_baidu=bottomSlider.findViewById(R.id.tv_baidu);
		tv_tengxun=bottomSlider.findViewById(R.id.tv_tengxun);
		tv_gaoge=bottomSlider.findViewById(R.id.tv_gaode);
		bottomSlider.setOnClickListener(this);
		sliderShadow.setOnClickListener(this);
		tv_baidu.setOnClickListener(this);
		tv_tengxun.setOnClickListener(this);
		tv_gaoge.setOnClickListener(this);
		// The slider starts one screen height below its place, off screen, until showBottomSlider
		// moves it back to 0.
		bottomSlider.setTranslationY(WindowUtils.getScreenHeight());
		getLongtitude= intent.getDoubleExtra("longitude",0);
		getFriendAddress = intent.getStringExtra("address");
		getName.setText(getFriendAddress);
		getAddress.setText(getFriendAddress);
		LatLng point = new LatLng(getLatitude, getLongtitude);
		// The map is centred at once, while the marker arrives later from showMap.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
		showMap(point,getFriendAddress);

		//注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		// BaiduSDKReceiver.onReceive compares against these same literals, so the two places must
		// stay in step.
		iFilter.addAction("permission check error");
		iFilter.addAction("network error");
		mBaiduReceiver = new BaiduSDKReceiver();
		// This must be paired with unregisterReceiver in onDestroy, or Android reports a leaked
		// receiver.
		registerReceiver(mBaiduReceiver, iFilter);
    }

	private void showMap(final LatLng point, String address) {// 显示地图
			// The handler is kept in a field so onDestroy can remove the runnable if the activity
			// closes within the 300 ms delay.
			mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					MarkerOptions markerOptions = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka))
							.zIndex(4).draggable(true);
					mBaiduMap.addOverlay(markerOptions);
					MapStatusUpdate u4 = MapStatusUpdateFactory.newLatLngZoom(point, 18);
					mBaiduMap.animateMapStatus(u4);
				}
			}, 300);
		}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}
	@Override
	protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removing the pending runnable stops it from touching a map that has already been
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
		mMapView.onDestroy();
        // 取消注册 SDK 广播监听者
		unregisterReceiver(mBaiduReceiver);
		// The statics are cleared only when they still point to this activity, so an older
		// instance closing does not wipe a newer one's reference.
		if (instance == this) {
			instance = null;
			mMapView = null;
		}
    }

	// Back
	public void back(View v)
	{
		finish();
	}

	@Override
	public void onClick(View v){
		if (v.getId() == R.id.tv_baidu){
			if (isHasApp("com.baidu.BaiduMap")){
				try {
					// Baidu gets the raw coordinates with no conversion, and only the title is
					// URI-encoded. A malformed string makes Intent.getIntent throw
					// URISyntaxException, which is logged.
					Intent intent = Intent.getIntent("baidumap://map/marker?location="+ getLatitude + "," + getLongtitude + "&title=" + Uri.encode(getFriendAddress) + "&src=andr.mt.zx");

					startActivity(intent);
				} catch (URISyntaxException e) {
					Log.e("intent", e.getMessage());
				}
			}else {
				// When the app is missing, the store page is opened only if some app handles
				// market: URIs, because resolveActivity returning null would otherwise lead to
				// ActivityNotFoundException.
				Toast.makeText(BaiduMapShowPositionActivity.this,"您尚未安装百度地图",Toast.LENGTH_LONG).show();
				Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				if (it.resolveActivity(getPackageManager()) != null) {
					startActivity(it);
				}
			}
			hideSearchFilter();
		}else if (v.getId() == R.id.tv_tengxun){
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.addCategory("android.intent.category.DEFAULT");
			// Tencent has no isHasApp check; resolveActivity decides instead. Note the argument
			// order: longitude first, then latitude.
			LongitudeLatitudeConversion.Gps gps = LongitudeLatitudeConversion.bd09_To_Gcj02(getLongtitude, getLatitude);
			Uri uri = Uri.parse("qqmap://map/marker?marker=" +
						"coord:" + gps.lat + "," +
						gps.lon + ";title:" +
						getFriendAddress +
								";addr:"+ getFriendAddress +
						"&referer=来自于智信");
			intent.setData(uri);
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			} else {
				Toast.makeText(BaiduMapShowPositionActivity.this,"您尚未安装腾讯地图",Toast.LENGTH_LONG).show();
			}
			hideSearchFilter();
		}else if (v.getId() == R.id.tv_gaode){
			if (isHasApp("com.autonavi.minimap")){
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.addCategory("android.intent.category.DEFAULT");
				LongitudeLatitudeConversion.Gps gps = LongitudeLatitudeConversion.bd09_To_Gcj02(getLongtitude, getLatitude);
				// Here startActivity relies on the isHasApp check above rather than on
				// resolveActivity.
				Uri url = Uri.parse("androidamap://viewMap?sourceApplication=智物联信&poiname="+ getFriendAddress + "&lat=" + gps.lat + "&lon="+ gps.lon + "&dev=0&style=2");
				intent.setData(url);
				startActivity(intent);
			}else {
				Toast.makeText(BaiduMapShowPositionActivity.this,"您尚未安装高德地图",Toast.LENGTH_LONG).show();
				Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				if (it.resolveActivity(getPackageManager()) != null) {
					startActivity(it);
				}
			}
			hideSearchFilter();
		}else hideSearchFilter();
    }

	// 判断是否安装指定应用
	private boolean isHasApp(String uri) {
		// Returns false when the package is not installed or has no launcher activity.
		return getPackageManager().getLaunchIntentForPackage(uri) != null;
	}

	// Filter bottom slider show detail
	public void toDaoHang(View v)
	{
	 	showBottomSlider();
	}

	/**
	 * Show bottom slider
	 */
	private void showBottomSlider() {
		// The shadow is hidden and transparent during the slide, so it fades in only after
		// onAnimationEnd, once the slider reaches 0.
		sliderShadow.setVisibility(View.INVISIBLE);
		sliderShadow.setAlpha(0.0f);
		LinearLayout mlayoutRoot = (LinearLayout) bottomSlider.getRootView().findViewById(R.id.layout_bottom_view);
		mlayoutRoot.setPadding(0, 0, 0,ImmersionBar.getNavigationBarHeight(this));
		bottomSlider.animate().setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				sliderShadow.setVisibility(View.VISIBLE);
				sliderShadow.animate().alpha(1.0f);
			}
		}).translationY(0);
	}

	/**
	 * Hide bottom slider
	 */
	private void hideSearchFilter() {
		sliderShadow.setVisibility(View.INVISIBLE);
		// Hiding moves the slider down by its own height, while onCreate first hid it by the whole
		// screen height.
		bottomSlider.animate().translationY(bottomSlider.getHeight());
	}

	private BaiduSDKReceiver mBaiduReceiver;

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public class BaiduSDKReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String s = intent.getAction();
			// The strings come from the enclosing activity's resources; actions other than the two
			// registered ones cause no toast.
			String getNetworkError = getResources().getString(R.string.Network_error);
			if (s.equals("permission check error")) {
				String getKeyError = getResources().getString(R.string.please_check);
				Toast.makeText(instance, getKeyError, Toast.LENGTH_SHORT).show();
			} else if (s.equals("network error")) {
				Toast.makeText(instance, getNetworkError, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Set in onCreate and used as the Toast context by BaiduSDKReceiver.
	 */
	public static BaiduMapShowPositionActivity instance = null;
}
