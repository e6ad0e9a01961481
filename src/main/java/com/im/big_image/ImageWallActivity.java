/*
 * Shows the image and GIF history of one conversation as a four-column grid, grouped under
 * year-month header cells, and opens a full-screen preview when a cell is tapped. onCreate reads
 * the anchor message and conversation name from the intent, builds the grid, attaches listeners,
 * then requests the first page using the current time as the cursor. Each page returned by the IM
 * client passes through filterData, which adds month headers, sorts, and hands the result to the
 * adapter. The scroll listener asks for another page when the user drags down at the top of the
 * grid, and the error callback retries with a smaller page. The flag isRunLoading and the page
 * size count are shared between these paths.
 */
package com.im.big_image;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.im.bean.ImageWallBean;
import com.im.message_type.gif.GIFMessage;
import com.im.message_type.video.VideoMessage;
import com.zg.IM.R;
import com.zg.android_utils.video_player.VideoPlayerEnlargeActivity;

import io.rong.imlib.RongCommonDefine;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringUtils;
import util.common.DateUtil;

public class ImageWallActivity extends FragmentActivity {
    public static final String TAG = "ImageWallActivity";
    public static final String EXTRA_MESSAGE = "message";
    public static final String CURRENT_CONVERSATION_NAME = "current_conversation_name";

    /**
     * Message type names passed to getHistoryMessages as the filter, so only messages of these
     * types are fetched.
     */
    private List<String> objectNames = new ArrayList<>(Arrays.asList("RC:ImgMsg", "ZX:GIFMsg"));
    /**
     * Page size for each request. Each IPC_DISCONNECT error lowers it by 10, and it goes back to
     * 40 once it reaches zero. Example: 40 → 30 → 20 → 10 → 0, at which point it resets to 40 and
     * no retry is made.
     */
    private int count = 40;
    /**
     * Every message received so far, kept in arrival order. The sent time of its last element is
     * the cursor for the next page.
     */
    private List<Message> mAllMessageList = new ArrayList<>();
    private String mConversationName = null;
    private ImageWallAdapter mAdapter = null;
    /**
     * Anchor message from the intent. Its conversation type and target id identify the
     * conversation. If it is null, getData requests nothing.
     */
    private Message mMessage;
    private RecyclerView mRvList;
    private GridLayoutManager manager;
    private RelativeLayout mRlTitle;
    private TextView mTvTime;
    /**
     * Set on finger release when the release point is more than upThreshold pixels below the press
     * point. For example, a press at 200 and a release at 260 gives 60 > 50, so it becomes true.
     * It is one of the conditions for loading the next page.
     */
    private boolean isSlidingUpward = false;
    /**
     * True while a history request is in flight. It stops the scroll listener from starting an
     * overlapping request.
     */
    private boolean isRunLoading = false;
    private float downY = 0;
    private float upY = 0;
    private int upThreshold = 50;
    private FrameLayout mFlBack;
    private TextView mTvTitle;
    /**
     * Month keys already given a header during the current filterData call. It is cleared at the
     * end of each call, so duplicates are avoided only within one page.
     */
    private Map<String,Long> timeMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Transparent bars are set before the layout exists. The paddings in initView then keep
        // the title and the grid clear of the status and navigation bars.
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_wall);
        // initData must run before getData, which reads mMessage. initView must run before
        // initEvent, which attaches listeners to the views it finds.
        initData();
        initView();
        initEvent();
        getData(System.currentTimeMillis(),true);
    }
    private void initData(){
        timeMap = new HashMap<>();
        mMessage = getIntent().getParcelableExtra(EXTRA_MESSAGE);
        mConversationName = getIntent().getStringExtra(CURRENT_CONVERSATION_NAME);
    }
    private void initView(){
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        mTvTime = (TextView) findViewById(R.id.tv_time);

        mRlTitle.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);

        mAdapter = new ImageWallAdapter(this);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);
        mRvList.setPadding(0,0,0,ImmersionBar.getNavigationBarHeight(this));
        manager = new GridLayoutManager(this, 4);
        mRvList.setLayoutManager(manager);
        mRvList.setAdapter(mAdapter);
        RecyclerView.ItemAnimator itemAnimator = mRvList.getItemAnimator();
        // Turning off change animations lets changed cells redraw in place without the default
        // cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        mFlBack = (FrameLayout) findViewById(R.id.btn_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(getString(R.string.image));

    }
    private void initEvent() {
        mFlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Records the Y positions of press and release so the scroll listener can tell the
        // direction of the last drag. It returns false so the RecyclerView still handles the touch
        // and scrolls normally.
        mRvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN://点击的Y坐标
                        downY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP://抬起的Y坐标
                        upY = motionEvent.getY();
                        if ((upY - downY) > upThreshold) {
                            isSlidingUpward = true;
                        } else {
                            isSlidingUpward = false;
                        }
                        break;
                }

                return false;
            }
        });
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The floating year-month label follows the first visible cell, so it is refreshed
                // on every state change and on every scroll step.
                changeTime();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final int mPosition = manager.findFirstVisibleItemPosition();
                    // A new page loads only when scrolling has stopped, position 0 is the first
                    // visible cell, no request is running, the last drag went down past the
                    // threshold, and at least one message is already loaded.
                    if (mPosition ==0 && !isRunLoading){
                        if (isSlidingUpward && mAllMessageList.size() > 0){
                            //这里开启加载数据
                            getData((mAllMessageList.get(mAllMessageList.size()-1)).getSentTime(),false);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                changeTime();
            }
        });
        mAdapter.setOnItemClickListener(new ImageWallAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ImageWallAdapter.ImageWallHolder holder, int position, ImageWallBean bean) {
                //预览图片或视频
                startPreview(position,holder,bean);
            }
        });
    }
    private void startPreview(int position,ImageWallAdapter.ImageWallHolder holder, ImageWallBean bean){
        if (bean != null && bean.getMessage() != null){
            Message message = bean.getMessage();
            if (message != null ) {
                // GIF and image messages open the same pager. The shared-element name "share_view"
                // ties the tapped thumbnail to the target view.
                if (message.getContent() instanceof GIFMessage) {
                    Intent intent = new Intent(this, PicturePagerActivity.class);
                    intent.putExtra("current_message", message);
                    intent.putExtra("current_conversation_name", mConversationName);
                    startActivity(intent,  ActivityOptionsCompat.makeSceneTransitionAnimation(this, holder.mIvPic, "share_view").toBundle());
                } else if (message.getContent() instanceof ImageMessage) {
                    Intent intent = new Intent(this, PicturePagerActivity.class);
                    intent.putExtra("current_message", message);
                    intent.putExtra("current_conversation_name", mConversationName);
                    startActivity(intent,  ActivityOptionsCompat.makeSceneTransitionAnimation(this, holder.mIvPic, "share_view").toBundle());
                }else if (message.getContent() instanceof VideoMessage){

                    VideoMessage videoMessage = (VideoMessage) message.getContent();
                    // File name for the video. Example with id 12: the name "clip.mp4" becomes
                    // "clip_12", "a.b.mp4" becomes "a.b_12" because only the last extension is
                    // stripped, and "clip" becomes "clip_12". An empty name with sent time 1000
                    // gives "121000".
                    String saveName = "";
                    if (StringUtils.isEmpty(videoMessage.getName())){
                        saveName = String.valueOf(message.getMessageId()) + message.getSentTime();
                    }else {
                        if (videoMessage.getName().contains(".")){
                            int lastIndexOf = videoMessage.getName().lastIndexOf(".");
                            String substring = videoMessage.getName().substring(0, lastIndexOf);
                            saveName = substring+"_"+message.getMessageId();
                        }else {
                            saveName = videoMessage.getName()+"_"+message.getMessageId();
                        }
                    }
                    Intent intent = new Intent(this, VideoPlayerEnlargeActivity.class);
                    intent.putExtra(VideoPlayerEnlargeActivity.REMOTE_PATH, videoMessage.getVideoUrl());
                    intent.putExtra(VideoPlayerEnlargeActivity.REMOTE_PATH_NEED_DECRYPT, true);
                    intent.putExtra(VideoPlayerEnlargeActivity.SAVE_NAME, saveName);
                    intent.putExtra(VideoPlayerEnlargeActivity.LOCATION_PATH, videoMessage.getLocal());
                    intent.putExtra(VideoPlayerEnlargeActivity.THUMBNAIL_IMAGE, videoMessage.getThumbnailImage());
                    // From Lollipop on, the thumbnail animates into the player through the
                    // "IMG_TRANSITION" shared element. Older versions fall back to a plain fade.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityCompat.startActivity(this, intent,
                                ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(holder.mIvPic, "IMG_TRANSITION")).toBundle()
                        );
                    } else {
                        startActivity(intent);
                        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    }
                }
            }

        }
    }

    /**
     * 改变标题时间文字
     */
    private void changeTime(){
        final int mPosition = manager.findFirstVisibleItemPosition();//第一个可视的item
        List<ImageWallBean> list = mAdapter.getList();
        // A first-visible position of -1 (nothing visible yet) or one beyond the adapter list
        // hides the label, as does a header cell, which already shows its own month.
        if (mPosition >= 0 && mPosition < list.size()) {
            ImageWallBean imageWallBean = list.get(mPosition);
            if (imageWallBean.isTitle()) {
                mTvTime.setVisibility(View.GONE);
            } else {
                Message message = list.get(mPosition).getMessage();
                if (message != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(message.getSentTime());
                    // Calendar.MONTH counts from zero, hence the +1. A message sent in January
                    // gives MONTH 0, which is displayed as "1月".
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    mTvTime.setText(year + "年" + (month + 1) + "月");
                    mTvTime.setVisibility(View.VISIBLE);
                } else {
                    mTvTime.setVisibility(View.GONE);
                }
            }
        } else {
            mTvTime.setVisibility(View.GONE);
        }
    }

    /**
     * 加载数据
     */
    private void getData(long sentTime, boolean isFirst){
        // Without an anchor message there is nothing to query. The flag is still cleared so that
        // later scroll checks are not blocked.
        if (mMessage == null){
            isRunLoading = false;
            return;
        }
        isRunLoading = true;
        // Asks for up to count messages of the objectNames types in this conversation, in the
        // FRONT direction from sentTime. The result arrives asynchronously in one of the two
        // callbacks below.
        RongIMClient.getInstance().getHistoryMessages(mMessage.getConversationType(),
                mMessage.getTargetId(),
                objectNames,
                sentTime,count,
                RongCommonDefine.GetMessageDirection.FRONT,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messageList) {
                        if (messageList != null) {
                            // Messages are stored before filtering so that the next cursor is the
                            // last message of this page. A null list changes nothing except
                            // clearing the flag.
                            mAllMessageList.addAll(messageList);
                            filterData(isFirst, messageList);
                        }
                        isRunLoading = false;
                    }


                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        // The flag is cleared first, so the !isRunLoading checks below allow the
                        // retry within this callback.
                        isRunLoading = false;
                        if (e != null) {
                            if (e == RongIMClient.ErrorCode.IPC_DISCONNECT) {//大量数据加载报错，减少加载的数据，重新加载
                                // A smaller page is tried after an IPC disconnect. A first load
                                // retries from the current time, and a later load retries from the
                                // last stored message.
                                count = count - 10;
                                if (count <= 0){
                                    count = 40;
                                    return;
                                }
                                if (isFirst && !isRunLoading){//第一次加载
                                    getData(System.currentTimeMillis(),true);
                                }else {
                                    if (mAllMessageList.size() > 0 && !isRunLoading){//向上加载数据
                                        getData(
                                                (mAllMessageList.get(mAllMessageList.size()-1)).getSentTime()
                                                ,false);
                                    }
                                }
                            }
                        }
                    }
                });
    }
    /**
     * 过滤Message
     */
    public void filterData(boolean isFist,List<Message> messageList){
        // An empty page leaves the adapter untouched.
        if (messageList.size()>0){
            List<ImageWallBean> mListAndTitle = new ArrayList<>();//数据和时间标签汇总
            for (Message ms : messageList){
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(ms.getSentTime());
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                // The DateUtil value for this year and month is both the header's time and, as a
                // string, the key in timeMap.
                long time = DateUtil.getSupportBeginDayofMonth(year, month);
                // The first message of each month in this page adds a header bean carrying that
                // message and the month time. Every message then adds its own cell bean with its
                // sent time.
                if (timeMap.get(time+"") == null){//不存在，就加上实体
                    timeMap.put(time+"",time);
                    ImageWallBean imageWallBean = new ImageWallBean();
                    imageWallBean.setMessage(ms);
                    imageWallBean.setTime(time);
                    imageWallBean.setTitle((year+"年"+(month+1)+"月"));
                    imageWallBean.setIsTitle(true);
                    mListAndTitle.add(imageWallBean);
                }
                ImageWallBean image = new ImageWallBean();
                image.setMessage(ms);
                image.setTime(ms.getSentTime());
                image.setTitle("");
                image.setIsTitle(false);
                mListAndTitle.add(image);
            }
            // Headers and cells are ordered together by the adapter's comparator, so each header
            // lands next to its month's cells.
            Collections.sort(mListAndTitle,new ImageWallAdapter.ComparatorMessage());
            timeMap.clear();
            if (isFist){

                // The first page replaces the list, and the grid jumps to its last position.
                mAdapter.setList(mListAndTitle);
                mRvList.scrollToPosition(mAdapter.getList().size() - 1);
            }else {
                if (mAdapter.getList() != null && mAdapter.getList().size() > 0){
                    ImageWallBean imageWallBean = mAdapter.getList().get(0);
                    if (imageWallBean != null){
                        // When the adapter's current first item is older than the last item of the
                        // sorted new page, that first item is dropped before the page is added.
                        // For example, a head time of 100 against a new last time of 150 removes
                        // the head.
                        if (imageWallBean.getTime() < mListAndTitle.get(mListAndTitle.size()-1).getTime()){//当前加载数据的时间大于之前的标题时，把第一条数据去掉
                            mAdapter.getList().remove(0);
                        }
                    }
                }
                mAdapter.addList(mListAndTitle);
                // After adding, the grid scrolls to the new page's size plus 10. For example, 25
                // new beans scroll it to position 35.
                mRvList.scrollToPosition(mListAndTitle.size()+10);
            }
        }
    }
    /**
     * 打开图片墙页面
     */
    public static void IntentImageWallActivity(Context mContext,String mConversationName,Message mMessage){
        // Packs the message and the conversation name under the keys that initData reads back.
        Intent intent = new Intent(mContext,ImageWallActivity.class);
        intent.putExtra(EXTRA_MESSAGE,mMessage);
        intent.putExtra(CURRENT_CONVERSATION_NAME,mConversationName);
        mContext.startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        // Only the superclass cleanup runs. Any request still in flight keeps its callback to this
        // activity.
        super.onDestroy();
    }


}
