/*
 * Lets the user pick a place near the device's current position and returns it to the caller as a
 * text extra. Once onResume starts the location client, each fix moves the map marker and, until a
 * reverse geocode succeeds, sends a geocode request. A usable geocode result fills the list with
 * nearby places, selects the first and sets up a nearby search that each load-more scroll pages
 * through. The place list, page number, chosen place and isGetNearBy flag carry state between the
 * location, geocoder, search and adapter callbacks. Confirming finishes the activity with the
 * chosen place's city, address and name joined together.
 */
package com.zg.android_utils.take_picture_video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.gyf.immersionbar.ImmersionBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zg.basis_function_api.R;

import java.util.ArrayList;
import java.util.List;

import util.LogUtil;
import util.StringUtils;

public class ChooseLocationByBoundaryActivity extends FragmentActivity {

    private MapView mBaiduMapView;
    private BaiduMap mBaiduMap;
    private GeoCoder mGeoCoder=null;
    private LocationClient mLocationClient = null;
    private MyLocationListener locationListener = null;

    private PoiSearch poiNearby;
    /**
     * One option object is reused for every page: the geocoder callback sets location, keyword,
     * radius, sort and capacity, and initNearbyOption changes only the page number.
     */
    private PoiNearbySearchOption nearbySearchOption=new PoiNearbySearchOption();
    /**
     * Index of the next nearby page to request. It advances only when a page comes back with
     * places, so a failed page is asked for again on the next load.
     */
    private int nextPageNum=0;
    private Handler mHandler;
    /**
     * Location type the marker was last set up for. It is -1 before any fix, so the first fix with
     * another type recenters the map.
     */
    private int bdLocType=-1;
    /**
     * Makes onResume start location and create the search objects only on its first call.
     */
    private boolean isResume;
    private LinearLayout layoutView;
    private RelativeLayout back;
    private TextView tv_title, tv_sub_head_button;
    private View titleView;
    private XRecyclerView xRecyclerView;
    private LocationItemAdapter itemAdapter;
    /**
     * Places in display order: reverse-geocode places first, then each nearby page appended. After
     * the first setData the adapter holds this same list, so appends here change what it shows.
     */
    private List<PoiInfo> mInfoList;
    /**
     * Place that confirm returns. It is null until the geocoder supplies places or the user taps a
     * row.
     */
    private PoiInfo choosePoiInfo;
    /**
     * Set by the first usable reverse-geocode result; after that, location fixes stop sending
     * geocode requests.
     */
    private boolean isGetNearBy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent navigation bar lets content reach under the system bars; initMyView pads
        // the root layout by their heights.
        ImmersionBar.with(this).transparentNavigationBar().
        statusBarDarkFont (true).init();
        setContentView(R.layout.hand_clap_choose_location);
        initMyView();
    }

    private void initMyView() {
        /*************************************初始化布局开始**********************************************/
        /**界面布局*/
        layoutView = (LinearLayout) findViewById(R.id.layout_view);
        layoutView.setPadding(0, ImmersionBar.getStatusBarHeight(this),
                0, ImmersionBar.getNavigationBarHeight(this));//设置沉浸式

        /**头部布局*/
        titleView=findViewById(R.id.title);
        back=titleView.findViewById(R.id.layout_btn_back);
        tv_title=titleView.findViewById(R.id.tv_title_name);
        tv_sub_head_button=titleView.findViewById(R.id.tv_sub_head_button);

        /**其他控件布局*/
        mBaiduMapView=findViewById(R.id.bmapView);
        mBaiduMap = mBaiduMapView.getMap();
        xRecyclerView=findViewById(R.id.rv_location_name_list);
        /**************************************************初始化布局控件数据事件****************************************************/
        tv_title.setText("位置");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_sub_head_button.setText("确定");
        tv_sub_head_button.setTextColor(getResources().getColor(R.color.primary));
        tv_sub_head_button.setVisibility(View.VISIBLE);
        tv_sub_head_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(choosePoiInfo!=null){//当前有选中位置
                    Intent intent=new Intent();
                    // An empty city or address adds nothing.
                    String location=(StringUtils.isEmpty(choosePoiInfo.getCity())?"":choosePoiInfo.getCity())+
                            (StringUtils.isEmpty(choosePoiInfo.getAddress())?"":choosePoiInfo.getAddress())+
                            choosePoiInfo.getName();
                    // City and address come from the getters here, while the search keyword uses
                    // city and area. The parts are joined with no separator.
                    intent.putExtra("location",location);
                    setResult(RESULT_OK,intent);
                }
                // Without a chosen place no result is set, so the caller gets the default canceled
                // result. The activity finishes in both cases.
                finish();
            }
        });
        initMyData();
    }

    private void initMyData() {
        // Zoom buttons and every gesture are turned off, so the map moves only when a location fix
        // animates it.
        mBaiduMapView.showZoomControls(false);
        UiSettings mUiSettings=mBaiduMap.getUiSettings();
        mUiSettings.setAllGesturesEnabled(false);//设置地图是否可以响应所有的手势
        mUiSettings.setOverlookingGesturesEnabled(false);//设置统地图是否可以通过手势改变俯视角
        mUiSettings.setRotateGesturesEnabled(false);//设置地图是否可以通过手势旋转
        mUiSettings.setZoomGesturesEnabled(false);//设置地图是否可以响应手势缩放操作
        mInfoList=new ArrayList<>();
        // Turns on the location layer that setMyLocationData in the listener draws on.
        mBaiduMap.setMyLocationEnabled(true);
        //声明定位客户端的实例
        mLocationClient = new LocationClient(this);
        //注册定位监听
        locationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        //打开 gps 定位
        option.setOpenGps(true);
        //定位结果的坐标系 gcj02：为国测局坐标系，可以直接用于高德地图
        //bd09ll：百度经纬度坐标系；bd09：百度墨卡托坐标系
        option.setCoorType("bd09ll");
        //设置是否需要地址信息
        option.setIsNeedAddress(true);
        //定位模式：高精度模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //定位结果包含地址描述
        option.setIsNeedLocationDescribe(true);
        //定位结果包含POI列表
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        //设置扫描时间（每两秒定位一次）
        option.setScanSpan(2000);
        // The client is configured here but started only in onResume. With the 2000 ms span it
        // keeps reporting fixes, and each one goes to MyLocationListener.
        mLocationClient.setLocOption(option);
        setRvLocationList();

    }

    /*****************************************各种接口初始化开始**********************************************/

    //设置页码并发起poi附近搜索
    private void initNearbyOption(int num) {
        // Only the page number changes between calls; the rest of the option was set by the
        // reverse-geocode callback. Results arrive in onGetPoiResult.
        nearbySearchOption .pageNum(num);
        try {
            // Any exception thrown while starting the search is swallowed, and the list stays as
            // it was.
            poiNearby.searchNearby(nearbySearchOption);
        }catch (Exception e){
        }
    }

    /*****************************************各种列表adapter开始**********************************************/
    /**地点列表
     * */
    private void setRvLocationList() {
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        //设置adapter
        itemAdapter=new LocationItemAdapter(new ArrayList<PoiInfo>());
        xRecyclerView.setAdapter(itemAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Nearby search starts only here, after a reverse-geocode result has set location,
                // keyword and radius. Each load asks for the page after the last one loaded.
                initNearbyOption(nextPageNum);
            }
        });
    }


    public class LocationItemAdapter extends RecyclerView.Adapter<LocationItemAdapter.ViewHolder> {
        private  List<PoiInfo> location;
        private int choosePosition=0;//默认选中第一个
        public LocationItemAdapter(List<PoiInfo> location){
            this.location=location;
        }
        @Override
        public LocationItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater= LayoutInflater.from(parent.getContext());
            View view = null;
            view = inflater.inflate(R.layout.ease_baidumap_location_item, parent,false);
            return new LocationItemAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(LocationItemAdapter.ViewHolder holder, int position) {
            PoiInfo poiInfo=location.get(position);
            holder.name.setText(poiInfo.name);
            holder.address.setText(poiInfo.address);
            //显示当前选中地址的标记
            if(position==choosePosition){
                holder.state.setVisibility(View.VISIBLE);
            }else {
                holder.state.setVisibility(View.GONE);
            }
            // The click handler captures this row's position and place. notifyDataSetChanged
            // rebinds every row so only the new choice shows the marker, and the tapped place
            // becomes the one confirm returns.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.state.setVisibility(View.VISIBLE);
                    choosePosition=position;
                    notifyDataSetChanged();
                    choosePoiInfo=poiInfo;
                }
            });
        }

        @Override
        public int getItemCount() {
            return location.size();
        }

        /**
         * Replaces both the list and the highlighted index (mCurrentImage), then redraws every
         * row. Callers pass mInfoList, so later appends to it reach the adapter.
         */
        public void setData(int mCurrentImage, List<PoiInfo> location){
            this.choosePosition=mCurrentImage;
            this.location=location;
            notifyDataSetChanged();
        }

        /**
         * Returns the adapter's list itself, not a copy.
         */
        public List<PoiInfo> getGroups(){
            return location;
        }

        public  class ViewHolder extends RecyclerView.ViewHolder{
            private ImageView state;
            private TextView name;
            private TextView address;
            private RelativeLayout layout;

            public ViewHolder(View inflate) {
                super(inflate);
                name=inflate.findViewById(R.id.tv_name);
                address=inflate.findViewById(R.id.tv_location);
                state=inflate.findViewById(R.id.img_choose_state);
                // The item view is inflated without a parent, so getRootView returns the item view
                // itself. The whole row, which must be a RelativeLayout, becomes the click target.
                layout=(RelativeLayout) inflate.getRootView();
            }
        }

    }



    /*****************************************各种接口初始化结束**********************************************/
    private void initPoiNearby() {
        try {
            // Created once from onResume. This one listener handles every page requested through
            // initNearbyOption.
            poiNearby = PoiSearch.newInstance();
            poiNearby.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult poiResult) {
                    if (poiResult.getAllPoi() != null&&poiResult.getAllPoi().size()!=0) {
                        // Pages are appended to the geocoder places without removing duplicates.
                        // setData keeps the highlighted row.
                        mInfoList.addAll(poiResult.getAllPoi());
                        itemAdapter.setData(itemAdapter.choosePosition,mInfoList);
                        // Example: pages 0 and 1 loaded leaves the counter at 2. A timeout on page
                        // 2 leaves it at 2, so page 2 is asked for again.
                        nextPageNum++;
                        xRecyclerView.loadMoreComplete();
                    } else if (poiResult.error == SearchResult.ERRORNO.NETWORK_ERROR
                            || poiResult.error == SearchResult.ERRORNO.NETWORK_TIME_OUT) {
                        // A network failure only ends the loading state and keeps the page number,
                        // so the next load-more retries the same page.
                        xRecyclerView.loadMoreComplete();
                    } else {
                        // An empty page or any other error turns load-more off. Nothing in this
                        // class turns it back on.
                        xRecyclerView.setLoadingMoreEnabled(false);
                    }
                }
                // Only nearby searches are issued, so the detail and indoor callbacks are left
                // empty.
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
     * 定位
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * Runs for each fix the client reports, repeated by the two-second scan span.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息
            //更多结果信息获取说明，请参照类参考中BDLocation类中的说明
            if (location != null&&mBaiduMapView!=null) {
                // The accuracy radius and coordinates are drawn as the user's position on the
                // location layer.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                final LatLng currentLatLng = new LatLng(latitude, longitude);
                // Recenters only when the location type changes, and never again once 161 is
                // stored. Example: with -1 stored, a first fix of type t recenters and stores t.
                // Later fixes of type t skip this block, and a different type recenters again.
                if (bdLocType != location.getLocType() && bdLocType != 161) {
                    // 定位类型变化时重新设置定位图标并移动地图
                    bdLocType = location.getLocType();
                    MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                            true, BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka));
                    mBaiduMap.setMyLocationConfiguration(config);
                    // Moves the map to the fix at zoom 18 after 300 ms. The handler is kept so
                    // onDestroy can remove a pending move, and each recenter replaces it with a
                    // new one.
                    mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //将地图以动画方式移动到当前位置
                            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(currentLatLng, 18);
                            mBaiduMap.animateMapStatus(mapStatusUpdate);
                        }
                    },300);
                }
                // Sends a reverse geocode on every fix until a usable result sets isGetNearBy, so
                // more than one request may be pending. mGeoCoder is created in onResume, right
                // after the client starts.
                if(!isGetNearBy){
                    mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
                }
            }
        }
    }

    /**
     * Receives geocoder results; only the reverse-geocode result changes the screen.
     */
    private OnGetGeoCoderResultListener GeoListener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            LogUtil.d("location",result.toString());
        }

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A missing result or a network failure leaves isGetNearBy false, so the next fix
            // retries. While nothing is listed, the list shows its refreshing state.
            if (result == null) {//请求失败
                if(itemAdapter.getItemCount()==0){
                    //刷新界面显示等待布局
                    xRecyclerView.refresh();
                }
            } else if(result.error == SearchResult.ERRORNO.NETWORK_ERROR//网络错误
                    ||result.error==SearchResult.ERRORNO.NETWORK_TIME_OUT){//网络超时
                if(itemAdapter.getItemCount()==0){
                    xRecyclerView.refresh();
                }
            }else{
                // Any other result counts as done and stops further geocoding, including error
                // codes other than the two network ones.
                isGetNearBy=true;
                //结束刷新并禁用下拉刷新
                if(itemAdapter.getItemCount()==0){
                    xRecyclerView.refreshComplete();
                    xRecyclerView.setPullRefreshEnabled(false);
                }
                //设置到地址列表里面
                if(result.getPoiList()!=null&&result.getPoiList().size()>0){
                    mInfoList.addAll(result.getPoiList());
                    choosePoiInfo=mInfoList.get(0);//设置默认选中第一个
                    // Highlights row 0 to match the place just chosen.
                    itemAdapter.setData(0,mInfoList);
                    xRecyclerView.loadMoreComplete();
                }
                // Prepares the search that onLoadMore issues: 10 places per page within 2000 m of
                // the geocoded point, nearest first.
                nearbySearchOption.pageCapacity(10);
                nearbySearchOption.location(result.getLocation());//设置经纬度
                if (choosePoiInfo!=null) {
                    // Joins city, area and name and drops empty parts. Example: city "C", empty
                    // area and name "N" give "CN". With no chosen place the keyword is empty.
                    nearbySearchOption.keyword(
                            (StringUtils.isEmpty(choosePoiInfo.city)?"":choosePoiInfo.city)+
                            (StringUtils.isEmpty(choosePoiInfo.area)?"":choosePoiInfo.area)+
                                    choosePoiInfo.name
                    );
                } else {
                    nearbySearchOption.keyword("");
                }
                nearbySearchOption.radius(2000);//设置搜索半径
                nearbySearchOption.sortType(PoiSortType.distance_from_near_to_far);
                //重新允许加载更多
                xRecyclerView.setNoMore(false);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Guarded so returning to the activity neither starts the client again nor recreates the
        // search objects that onDestroy releases.
        if(!isResume){
            mLocationClient.start();
            //声明poi搜索附近地址功能
            initPoiNearby();
            //声明根据经纬度获取地址功能
            mGeoCoder=GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(GeoListener);
            isResume=true;
        }
    }


    @Override
    protected void onDestroy() {
        // Removes a pending recenter so it cannot run after the map view is destroyed below.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mLocationClient!=null){
            mLocationClient.stop();
        }
        // The geocoder and nearby search exist only once onResume has run, so each is released
        // only when set.
        if(mGeoCoder!=null){
            mGeoCoder.destroy();
        }
        if(poiNearby!=null){
            poiNearby.destroy();
        }
        mBaiduMapView.onDestroy();
        super.onDestroy();
    }
}
