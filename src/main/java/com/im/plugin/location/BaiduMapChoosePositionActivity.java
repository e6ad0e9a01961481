/*
 * Lets the user pick a point on a map and returns it to the caller as latitude, longitude, an
 * address text and a base64 JPEG snapshot of the map centre. Location fixes move the map, and they
 * also ask for a reverse geocode until one succeeds. Lifting a finger from the map
 * reverse-geocodes the point under the starting screen centre. Each usable reverse-geocode result
 * refills the nearby list, makes its first POI the selection and starts a paged nearby search
 * around it, whose pages are added to the same list. A search mode swaps the map for a keyword
 * list fed by a debounced city search, and tapping a result returns to the map through turnBack.
 */
package com.im.plugin.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.gyf.immersionbar.ImmersionBar;
import com.im.base.RongBaseNoActionbarActivity;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zg.IM.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import util.LogUtil;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * 百度地图页面
 * 
 */
public class BaiduMapChoosePositionActivity extends RongBaseNoActionbarActivity {
	/**
	 * Static, and set to null in onDestroy; the location listener checks it for null so that fixes
	 * arriving after destruction are dropped.
	 */
	static MapView mMapView;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity, so a
	 * newer activity's reference is left in place; BaiduSDKReceiver uses it as the Toast context.
	 */
	public static BaiduMapChoosePositionActivity instance;
	private  BaiduMap mBaiduMap;
    private InputMethodManager inputMethodManager;
    private RelativeLayout layoutTop,searchBtn,layoutMap,searchContent;
    private XRecyclerView rvLocationList,searchContentList;
    private ImageButton searchClear;
    private ImageView imgSearch;
	private EditText search;
	private Handler mHandler;
	private TextView title = null;
	private TextView sendButton = null;
    private LocationItemAdapter itemAdapter;
	/**
	 * searchPoiInfos backs the keyword-search list and mInfoList backs the nearby list; each is
	 * handed to its adapter by reference, so clearing it and calling setData empties the view.
	 */
	private List<PoiInfo> searchPoiInfos = new ArrayList<>(), mInfoList;
    private SearchLocationAdapter searchListAdapter;
    /**
     * isSearchState makes the text-change handler ignore edits made outside search mode;
     * isGetNearBy turns true on the first usable reverse-geocode result and stops location fixes
     * from asking for more.
     */
    private boolean isSearchState = false,isGetNearBy;
    /**
     * Both option objects are reused across pages: the load-more handlers only raise the page
     * number and search again, so keyword, location and capacity stay as the last full setup left
     * them.
     */
    private PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
    private PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
	private PoiSearch poiSearch,poiNearby;
	LocationClient mLocationClient = null;
	MyLocationListener locationListener = null;
	private boolean isFirstLoc = true; // 是否首次定位
	private double mLantitude;
	private double mLongtitude;
	/**
	 * Screen point of the map centre, read once in onCreate; on touch-up it is turned back into
	 * the coordinate under it.
	 */
	private Point mCenterPoint = null;
    /**
     * mCurentPosition keeps the first POI of the first successful reverse geocode and supplies the
     * city for keyword search; choosePoi is what sendLocation returns and what nearby search
     * centres on.
     */
    private PoiInfo mCurentPosition,choosePoi = null;
    /**
     * Makes the setup in onResume run only once for each activity instance.
     */
    private boolean isResume;
    /**
     * Location type of the last fix that moved the camera; -1 means no fix has moved it yet.
     */
    private int bdLocType = -1;

    /**
     * 地址解析
     */
    private GeoCoder mGeoCoder = null;
    /**
     * Only the reverse-geocode callback acts; forward geocode results are only logged.
     */
    private OnGetGeoCoderResultListener GeoListener = new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    LogUtil.d("location", geoCodeResult.toString());
                }

                /**
                 * 反地理编码查询结果回调函数
                 *
                 * @param result 反地理编码查询结果
                 */
                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // With no result and nothing listed yet, the list is put into its refresh
                    // state; isGetNearBy stays false, so the next location fix asks again.
                    if (result == null) {
                        if (itemAdapter.getItemCount() == 0)
                            rvLocationList.refresh();
                    } else {
                        // Network failures are handled like a null result; every other error code
                        // falls through to the branch that fills the list.
                        if (result.error == SearchResult.ERRORNO.NETWORK_ERROR || result.error == SearchResult.ERRORNO.NETWORK_TIME_OUT) {
                            if (itemAdapter.getItemCount() == 0)
                                rvLocationList.refresh();
                        } else {
                            // From here on, new reverse geocodes come only from map touches and
                            // search picks, not from location fixes.
                            isGetNearBy = true;
                            // The first data that arrives ends the pull-refresh indicator and
                            // turns pull-refresh off for good.
                            if (itemAdapter.getItemCount() == 0) {
                                rvLocationList.refreshComplete();
                                rvLocationList.setPullRefreshEnabled(false);
                            }
                            // The old list is cleared before new POIs are added, and the highlight
                            // goes back to row 0.
                            mInfoList.clear();
                            itemAdapter.setData(0, mInfoList);
                            choosePoi = null;
                            // The first POI becomes the selection, which matches row 0 being
                            // highlighted by setData(0, ...).
                            if (result.getPoiList() != null && result.getPoiList().size() > 0) {
                                choosePoi = result.getPoiList().get(0);
                                mInfoList.addAll(result.getPoiList());
                                if (mCurentPosition == null) {
                                    mCurentPosition = result.getPoiList().get(0);
                                }
                                itemAdapter.setData(0, mInfoList);
                                rvLocationList.loadMoreComplete();
                            }
                            // Without any POI, a bare PoiInfo holding only the geocoded address
                            // and point becomes the selection, so sendLocation still has a
                            // location to return.
                            if (choosePoi == null) {
                                choosePoi = new PoiInfo();
                                choosePoi.address = result.getAddress();
                                choosePoi.location = result.getLocation();
                            }
                            // A fresh page-0 nearby search around the selection; its results are
                            // added after the geocoder's own POIs.
                            initNearbyOption(choosePoi.location, 0, false);
                            sendButton.setEnabled(true);
                            // Clears the no-more state so both lists can page again after a new
                            // point is chosen.
                            searchContentList.setNoMore(false);
                            rvLocationList.setNoMore(false);
                        }
                    }
                }
            };


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Views are looked up only after setContentView; the location client is only configured
		// here and is started in onResume.
		super.onCreate(savedInstanceState);
		ImmersionBar.with(this).statusBarDarkFont(false).transparentNavigationBar().init();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mHandler = new Handler();
        instance = this;
		setContentView(R.layout.ease_activity_baidumap);

		layoutTop = (RelativeLayout) findViewById(R.id.title);
        // Status and navigation bars are drawn over the content by ImmersionBar, so the title bar
        // is padded by the status-bar height and the map area by the navigation-bar height.
        layoutTop.setPadding(0,ImmersionBar.getStatusBarHeight(this),0,0);
		title = (TextView) findViewById(R.id.tv_title);
		mMapView = (MapView) findViewById(R.id.bmapView);
		sendButton = (TextView) findViewById(R.id.btn_location_send);
		rvLocationList = (XRecyclerView)findViewById(R.id.rv_location_name_list);
        layoutMap = (RelativeLayout)findViewById(R.id.layout_map);
        layoutMap.setPadding(0,0,0,ImmersionBar.getNavigationBarHeight(this));
		// 不显示缩放按钮
		mMapView.showZoomControls(false);
		mBaiduMap = mMapView.getMap();

        initSearchView();

        mBaiduMap.setOnMapTouchListener(touchListener);

		mInfoList = new ArrayList<>();
        // Read once at creation, so later changes to the map's size do not update the point used
        // on touch-up.
        mCenterPoint = mBaiduMap.getMapStatus().targetScreen;

        mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocationClient = new LocationClient(this);
		locationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();

		option.setOpenGps(true);// 打开gps
		// bd09ll coordinates are what the map itself uses, so fixes can be passed to it without
		// conversion.
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a fix every 2000 ms; each one updates the location dot, and each one
		// reverse-geocodes until isGetNearBy is set.
		option.setScanSpan(2000);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedLocationDescribe(true);
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		mLocationClient.setLocOption(option);

        setRvLocationList();

	}

	/**
	 * Wires the search panel: result list, tap handling, paging of the city search and the
	 * debounced text watcher.
	 */
	private void initSearchView(){
        imgSearch = (ImageView)findViewById(R.id.im_search);
        searchBtn = (RelativeLayout)findViewById(R.id.layout_btn_search);
        search = (EditText) findViewById(R.id.query);
        searchClear = (ImageButton)findViewById(R.id.search_clear);
        searchContent = (RelativeLayout)findViewById(R.id.layout_search_content);
        searchContent.setPadding(0,0,0,ImmersionBar.getNavigationBarHeight(this));
        searchContentList = (XRecyclerView) findViewById(R.id.rv_search_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchContentList.setLayoutManager(linearLayoutManager);
        searchListAdapter = new SearchLocationAdapter();
        searchContentList.setAdapter(searchListAdapter);
        searchContentList.setPullRefreshEnabled(false);
        searchListAdapter.setItemClickListener(new SearchLocationAdapter.ItemClickListener() {
            @Override
            public void click(final PoiInfo poiInfo) {
                // Search mode is left before the text is cleared, so the text-change event from
                // clearing finds isSearchState false and does not search.
                setViewVisibility(false);
                searchPoiInfos.clear();
                searchListAdapter.setData(searchPoiInfos);
                isSearchState = false;
                hideSoftKeyboard();
                search.getText().clear();
                if (poiInfo != null) {
                    // The map is shown again first and moved 200 ms later; onDestroy removes this
                    // post if the activity closes before it runs.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            turnBack(poiInfo.location);
                        }
                    },200);
                }
            }
        });
        searchContentList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Next page of the same keyword search, numbered one past the page the option
                // currently holds; its results are added to searchPoiInfos.
                poiCitySearchOption.pageNum(poiCitySearchOption.mPageNum + 1);
                try {
                    poiSearch.searchInCity(poiCitySearchOption);
                }catch (Exception e){
                }
            }
        });
        initSearchEditView();
        searchContentListScrollListener();
    }

    /**
     * The adapter starts with its own empty list until the first setData swaps in mInfoList.
     */
    private void setRvLocationList() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLocationList.setLayoutManager(linearLayoutManager);
		itemAdapter = new LocationItemAdapter(new ArrayList<PoiInfo>());
        rvLocationList.setAdapter(itemAdapter);
        rvLocationList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                if (poiSearch != null) {
                    // Page number goes one past the stored page, so a page-0 search is followed by
                    // pages 1, 2 and so on around the same point and keyword.
                    initNearbyOption(choosePoi.location, nearbySearchOption.mPageNum + 1,true);
                }
            }
        });
    }

    // 移动到指定地址,查询附近信息
    public void turnBack(LatLng location){
        // 移动到定位地点
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(location, 18);
        // The reverse geocode that follows replaces the nearby list and choosePoi through
        // GeoListener.
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));

    }

    private void initSearchEditView() {
        // A search runs only after the text has stayed unchanged for 1000 ms, and results are
        // handled on the main thread because the handler touches views.
        RxTextView.textChangeEvents(search)
                                    .debounce(1000, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<TextViewTextChangeEvent>() {
                                                            @Override
                                                            public void onCompleted() {
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {

                                                            }

                                                            @Override
                                                            public void onNext(TextViewTextChangeEvent event) {
                                                                if (!isSearchState)
                                                                    return;

                                                                // Old results are cleared on every settled change,
                                                                // including when the text becomes empty.
                                                                searchPoiInfos.clear();
                                                                searchListAdapter.setData(searchPoiInfos);

                                                                if (StringUtils.isEmpty(search.getText().toString())) {
                                                                    searchClear.setVisibility(View.GONE);
                                                                } else {
                                                                    searchClear.setVisibility(View.VISIBLE);
                                                                    poiCitySearchOption.keyword(search.getText().toString());
                                                                    // City comes from the first reverse-geocoded POI, or
                                                                    // is empty before any; cityLimit(false) lets results
                                                                    // fall outside that city.
                                                                    poiCitySearchOption.city(mCurentPosition == null ? "" : mCurentPosition.city);
                                                                    poiCitySearchOption.cityLimit(false);
                                                                    poiCitySearchOption.pageCapacity(20);
                                                                    // A new keyword starts at page 0, and onLoadMore
                                                                    // counts up from there.
                                                                    poiCitySearchOption.pageNum(0);
                                                                    try {
                                                                    poiSearch.searchInCity(poiCitySearchOption);
                                                                    }catch (Exception e){

                                                                    }
                                                                }
                                                            }
                                                        });
    }




    /**
     * With isMore only the page changes and location is ignored, so the point and keyword come
     * from the last fresh call. A fresh call joins city, area and name of choosePoi; for example
     * city "A", no area and name "B" give keyword "AB", searched within 3000 m, nearest first, 10
     * per page.
     */
    private void initNearbyOption(LatLng location,int page,boolean isMore) {
        try {
            if (isMore){
            nearbySearchOption.pageNum(page);
            poiNearby.searchNearby(nearbySearchOption);

            }else {
            nearbySearchOption.location(location);

            nearbySearchOption.keyword((StringUtils.isEmpty(choosePoi.city) ? "" : choosePoi.city) + (StringUtils.isEmpty(choosePoi.area) ? "" : choosePoi.area) + (StringUtils.isEmpty(choosePoi.name) ? "" : choosePoi.name));
            nearbySearchOption.radius(3000);
            nearbySearchOption.sortType(PoiSortType.distance_from_near_to_far);
            nearbySearchOption.pageNum(page);
            nearbySearchOption.pageCapacity(10);
            poiNearby.searchNearby(nearbySearchOption);
            }
        }catch (Exception e){
        }
    }

    /**
     * Keyword-search client: each non-empty page is added to searchPoiInfos, and an empty or
     * missing page marks the list as having no more.
     */
    private void initPoiSearch(){
        try {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult poiResult) {

                    if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() != 0) {
                        searchPoiInfos.addAll(poiResult.getAllPoi());
                        searchListAdapter.setData(searchPoiInfos);
                        searchContentList.loadMoreComplete();
                    } else {
                        searchContentList.setNoMore(true);
                    }
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

                }

                @Override
                public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                }
            });
        }catch (Exception e){
        }
    }

	/**
	 * Nearby-search client: each non-empty page is added to mInfoList, and an empty or missing
	 * page marks the nearby list as having no more.
	 */
	private void initPoiNearby() {
        try {
            poiNearby = PoiSearch.newInstance();
		poiNearby.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult poiResult) {

                if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() != 0) {
                    mInfoList.addAll(poiResult.getAllPoi());
                    // setData is passed 0, so the highlight returns to row 0 after every page that
                    // is added.
                    itemAdapter.setData(0, mInfoList);
                    rvLocationList.loadMoreComplete();
				} else {
                    rvLocationList.setNoMore(true);
				}
			}

			@Override
			public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

			}

			@Override
			public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

			}

			@Override
			public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

			}
		});
        }catch (Exception e){
        }
        }

	@Override
	protected void onResume() {
		super.onResume();
        // Runs on the first resume only; the search clients and geocoder used by every callback
        // are created here, after onCreate has built the views.
        if (!isResume) {
            mLocationClient.start();
            initPoiNearby();
            initPoiSearch();
            mGeoCoder = GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(GeoListener);
            isResume = true;
        }
	}

	@Override
	protected void onDestroy() {
		// Stops location updates and frees the geocoder and search clients, then drops pending map
		// moves before the map view is destroyed.
		mLocationClient.stop();
        mGeoCoder.destroy();
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (poiNearby != null) {
            poiNearby.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
		mMapView.onDestroy();
		mMapView = null;
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	public void back(View view) {
		// In search mode, back leaves search and clears its state; otherwise it closes the
		// activity without setting a result.
		if (isSearchState){
            hideSoftKeyboard();
			search.getText().clear();
			searchPoiInfos.clear();
			searchListAdapter.setData(searchPoiInfos);
			setViewVisibility(false);
			isSearchState = false;
		}else
		finish();
	}

	public void sendLocation(View view){
		// Crops a 210 dp by 90 dp area around the map centre; for example with width 1080 px and
		// dp2px(105) = 315, left is 225 and right is 855.
		Rect rect = new Rect(mMapView.getWidth() / 2 -  WindowUtils.dp2px(105),
                mMapView.getTop() + mMapView.getHeight() / 2 - WindowUtils.dp2px(45),
                mMapView.getWidth() / 2 + WindowUtils.dp2px(105),
				mMapView.getTop() + mMapView.getHeight() / 2 + WindowUtils.dp2px(45));
		// The snapshot arrives asynchronously, so the result is built and the activity closed
		// inside the callback.
		mBaiduMap.snapshotScope(rect, new BaiduMap.SnapshotReadyCallback()
		{
			@Override
			public void onSnapshotReady(Bitmap snapshot) {
				String extra = bitmapToBase64(snapshot);
                if (choosePoi != null && choosePoi.getLocation() != null) {
                    LatLng location = choosePoi.location;
                    Intent intent = new Intent();
                    double latitude = location.latitude; // 纬度
                    double longitude = location.longitude; // 经度
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    // String concatenation turns a null address into the text "null".
                    intent.putExtra("address", choosePoi.address + "-" + (StringUtils.isEmpty(choosePoi.name) ? "" : choosePoi.name));
                    intent.putExtra("extra", extra);
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_to_right);
                } else {
                    ToastUtil.showToast("位置信息获取失败");
                }
            }
		});
	}

	/**
	 * Returns null for a null bitmap, otherwise the JPEG bytes at quality 50 as base64 text;
	 * Base64.DEFAULT inserts line breaks.
	 */
	public String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 按50%质量压缩

                baos.flush();
                baos.close();

                // Closing a ByteArrayOutputStream has no effect, so toByteArray after close still
                // returns every written byte.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Enters search mode, hides the map views, focuses the query field and opens the keyboard.
     */
    public void searchPosition(View view) {
        isSearchState = true;
        setViewVisibility(true);
        search.setFocusable(true);
        search.setFocusableInTouchMode(true);
        search.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(search, 0);
    }

    public void clearSearch(View view) {
        // The debounced change event that follows, in search mode, empties the results and hides
        // the clear button.
        search.getText().clear();
    }


    /**
     * Each fix updates the location dot; the marker style and a camera move are applied again
     * whenever the fix type changes, until a fix of type 161 has been applied.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            mLantitude = location.getLatitude();
            mLongtitude = location.getLongitude();

            final LatLng currentLatLng = new LatLng(mLantitude, mLongtitude);
            // From -1, a first fix of type T is applied; later fixes of type T are skipped; once a
            // fix of type 161 has been applied, bdLocType no longer changes and the camera stops
            // following.
            if (bdLocType != location.getLocType() && bdLocType != 161) {
                bdLocType = location.getLocType();
                MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka));
                mBaiduMap.setMyLocationConfiguration(config);

                // 移动到定位地点
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(currentLatLng, 18);
                        mBaiduMap.animateMapStatus(mapStatusUpdate);
                    }
                }, 300);
		}
            if (!isGetNearBy) {
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(currentLatLng));
            }
		}
	}

    BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {

        @Override
        public void onTouch(MotionEvent motionEvent) {
            // Only the finger lift acts, reverse-geocoding whatever coordinate sits under the
            // stored centre point at that moment.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (mCenterPoint == null)
                    return;
                LatLng center = mBaiduMap.getProjection().fromScreenLocation(mCenterPoint);
                System.out.println("----" + mCenterPoint.x);
                System.out.println("----" + center.latitude);
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
            }
        }

    };

    /**
     * Lists nearby POIs with a check mark on row choosePosition; tapping a row selects it and
     * moves the map there.
     */
    public class LocationItemAdapter extends RecyclerView.Adapter<LocationItemAdapter.ViewHolder> {
        private int choosePosition = 0;
        private List<PoiInfo> location;

        public LocationItemAdapter(List<PoiInfo> location) {
            this.location = location;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_baidumap_location_item, parent,
                    false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final PoiInfo info = location.get(position);
            holder.name.setText(info.name);
                String address = info.address;
                // An address starting with the area gets the province and city put in front of it.
                if (!StringUtils.isEmpty(info.area) &&info.address.startsWith(info.area)) {
                    address = judgeZhiXiaShi(info.province,info.city) + info.address;
                } else if (!StringUtils.isEmpty(info.city) && info.address.startsWith(info.city)) {
                    String province = "";
                    if (!StringUtils.isEmpty(info.province))
                        province = info.province;
                    if (!info.city.equals(province)) {
                        address = province + info.address;
                    }
                } else if (StringUtils.isEmpty(info.province)){
                    address = judgeZhiXiaShi(info.province,info.city) + (StringUtils.isEmpty(info.area) ? "" : info.area) + info.address;
                } else if (!info.address.startsWith(info.province)) {

                    address = judgeZhiXiaShi(info.province,info.city) + (StringUtils.isEmpty(info.area) ? "" : info.area) + info.address;
                }
                holder.address.setText(address);
                if (position == choosePosition) {
                    holder.state.setVisibility(View.VISIBLE);
                } else {
                    holder.state.setVisibility(View.GONE);
                }

                holder.layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Makes the POI the one sendLocation returns and moves the map after 200
                        // ms; unlike turnBack it does not reverse geocode, so the list stays as it
                        // is.
                        holder.state.setVisibility(View.VISIBLE);
                        choosePosition = position;
                        notifyDataSetChanged();
                        choosePoi = info;
                        final LatLng location = info.location;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(location, 18);
                                mBaiduMap.animateMapStatus(mapStatusUpdate);
                            }
                        }, 200);
                    }
                });
        }

        /**
         * Province and city are both kept when both are present and differ, city alone when they
         * are equal, whichever is present when only one is, and an empty string when neither is.
         */
        private String judgeZhiXiaShi(String province, String city) {
            String result = "";
            if (!StringUtils.isEmpty(province)) {
                if (!StringUtils.isEmpty(city)) {
                    if (!province.equals(city)) {
                        result = province + city;
                    } else {
                        result = city;
                    }
                } else {
                    result = province;
                }
            } else if (!StringUtils.isEmpty(city)) {
                result = city;
            }
            return result;
        }

        @Override
        public int getItemCount() {
            return location.size();
        }

        /**
         * Keeps the given list by reference, so after the first call the adapter and the activity
         * share mInfoList.
         */
        public void setData(int choosePosition, List<PoiInfo> location) {
            this.choosePosition = choosePosition;
            this.location = location;
            notifyDataSetChanged();
        }

        public List<PoiInfo> getGroups() {
            return this.location;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView name, address;
            private ImageView state;
            private RelativeLayout layout;

            public ViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.tv_name);
                address = (TextView) itemView.findViewById(R.id.tv_location);
                state = (ImageView) itemView.findViewById(R.id.img_choose_state);
                // The row has no parent yet when the holder is built, so getRootView yields the
                // row itself and a tap anywhere on it selects it.
                layout = (RelativeLayout) itemView.getRootView();
            }
        }
    }

    /**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public class BaiduSDKReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
			String networkError = getResources().getString(R.string.Network_error);

			if (s.equals("permission check error")) {
				String keyError = getResources().getString(R.string.please_check);
				Toast.makeText(instance, keyError, Toast.LENGTH_SHORT).show();

			} else if (s.equals("network error")) {
				Toast.makeText(instance, networkError, Toast.LENGTH_SHORT).show();
			}
		}
	}


    /**
     * Search mode hides the title, search icon, map area and send button and shows the search
     * panel and its bar; false restores the reverse.
     */
    private void setViewVisibility(boolean isSearch){
        if (isSearch) {
            title.setVisibility(View.GONE);
            imgSearch.setVisibility(View.GONE);
            layoutMap.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            searchContent.setVisibility(View.VISIBLE);
            searchBtn.setVisibility(View.VISIBLE);
        }else {
            title.setVisibility(View.VISIBLE);
            imgSearch.setVisibility(View.VISIBLE);
            layoutMap.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            searchContent.setVisibility(View.GONE);
            searchBtn.setVisibility(View.GONE);
        }
    }

    private void searchContentListScrollListener() {
        // Any touch on the result list hides the keyboard; returning false lets scrolling and taps
        // carry on.
        searchContentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                return false;
            }
        });
    }

    /**
     * 隐藏键盘
     */
    protected void hideSoftKeyboard() {
        // Hides the keyboard unless the window's soft input mode is exactly the hidden state, and
        // only when some view holds focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
