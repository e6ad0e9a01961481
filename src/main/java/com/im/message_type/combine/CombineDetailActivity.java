/*
 * Shows the messages packed inside a merged chat message as a read-only list. The screen is opened
 * with a title, a remote text-file URL and, optionally, the merged message and its conversation
 * name. loadFileTxt reads a JSON array of message records from a local cache file, downloading it
 * first if needed, and setViewList turns each record into a Message with typed content for
 * CombineAdapter. A header shows the date range of the shown messages. The same list can also be
 * filled later by a CombineMessageEvent through EventBus. When the merged message was passed in, a
 * header button forwards it to a transmit screen.
 */
package com.im.message_type.combine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.im.base.Event;
import com.im.bean.UIMessage;
import com.im.event_bus.EventBus;
import com.im.message_type.file_encrypt.EncryptFileMessage;
import com.im.message_type.freetoshoot.ZXRichMessage;
import com.im.message_type.img_encrypt.EncryptImageMessage;
import com.im.message_type.link.AppLinkMessage;
import com.im.message_type.robot.ActionCardMessage;
import com.im.message_type.todolist.ToDoMessage;
import com.im.message_type.video.VideoMessage;
import com.im.message_type.video_encrypt.EncryptVideoMessage;
import com.im.message_type.webShare.WebSharePathMessage;
import com.im.widge.ListViewWithRefreshAndLoadMore;
import com.zg.IM.R;
import com.zg.android_net.oss.OSSApplication;
import com.zg.android_net.oss.UpLoadMedia;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.util_common.DateUtil;
import com.zg.android_utils.util_common.Md5Util;
import com.zg.proxy_cache_server.BaseStorageUtils;

import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;
import io.rong.message.FileMessage;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import util.APIToastUtil;
import util.StringUtils;
import util.ThreadUtil;

/**
 * Intent keys shared by the two starter methods and initData; EXTRA_JSON is read here but neither
 * starter writes it.
 */
public class CombineDetailActivity extends FragmentActivity {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_REMOTE = "extra_remote";
    public static final String EXTRA_MSG = "extra_msg";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_JSON = "extra_JSON";
    /**
     * 聊天列表
     */
    public ListViewWithRefreshAndLoadMore mList;
    /**
     * 聊天适配器
     */
    public CombineAdapter mListAdapter;
    private ViewGroup mHeaderView;
    private TextView mTvTime;
    private LinearLayout mLlRoot;
    //标题
    private String title = "";
    private FrameLayout mFlTitle;
    private RelativeLayout mRlBack;
    private TextView mTvTitle;
    private RelativeLayout mRlRight;

    //合并消息.
    private Message combineMessage;
    private String conversationName;
    private ProgressSubscriber.CustomProgressDialog progressDialog = null;


    /**
     * setTheme runs before super.onCreate so the theme is in place when the layout is inflated.
     * initView must run first because initEvent and initData use the views it finds. initData must
     * run before loadFileTxt because it fills remoteUrl. The EventBus registration is undone in
     * onDestroy.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Default_Size_Standard);
        ImmersionBar
                .with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)  //状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.color_eff5ff) //导航栏颜色，不写默认黑色
                .keyboardEnable(true)
                .init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine);
        initView();
        initEvent();
        initData();
        loadFileTxt();
        EventBus.getDefault().register(this);
    }


    /**
     * EventBus delivers CombineMessageEvent here on the main thread. Its JSON goes through the
     * same parsing as the cached file, so the rows reach mListAdapter through the same path. Any
     * exception from a bad payload is printed and ignored, leaving the list as it was.
     */
    public void onEventMainThread(Event.CombineMessageEvent event) {
        try {
            setViewList(event.getJsonStr());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the screen without a merged message, so initData hides the forward button.
     */
    public static void startCombineDetailActivity(Context context, String title, String remoteUrl) {
        Intent intent = new Intent(context, CombineDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_REMOTE, remoteUrl);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument form, but also passes the merged Message as a Parcelable and the
     * conversation name. With these, initData shows the forward button and tranMessage has
     * something to send.
     */
    public static void startCombineDetailActivity(Context context, String title, String remoteUrl, Message message, String conversationName) {
        Intent intent = new Intent(context, CombineDetailActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_REMOTE, remoteUrl);
        intent.putExtra(EXTRA_MSG, message);
        intent.putExtra(EXTRA_NAME, conversationName);
        context.startActivity(intent);
    }

    /**
     * The title is rendered through Html.fromHtml, so markup in it is interpreted, not shown
     * literally. The forward button is shown only when a merged Message came with the intent.
     */
    private void initData() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        remoteUrl = getIntent().getStringExtra(EXTRA_REMOTE);
        locationJson = getIntent().getStringExtra(EXTRA_JSON);
        combineMessage = getIntent().getParcelableExtra(EXTRA_MSG);
        conversationName = getIntent().getStringExtra(EXTRA_NAME);
        mTvTitle.setText(Html.fromHtml(title));
        if (combineMessage == null) {
            mRlRight.setVisibility(View.GONE);
        } else {
            mRlRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title bar gets top padding equal to the status bar height, because ImmersionBar makes
     * the status bar transparent and content would otherwise sit under it. The root gets bottom
     * padding for the navigation bar. The header view holding mTvTime is added to the list, so it
     * scrolls with the messages.
     */
    private void initView() {
        progressDialog = new ProgressSubscriber.CustomProgressDialog(CombineDetailActivity.this);
        mRlBack = findViewById(R.id.layout_btn_back);
        mFlTitle = findViewById(R.id.fl_title);
        mFlTitle.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        mTvTitle = findViewById(R.id.tv_title_name);
        mRlRight = findViewById(R.id.layout_btn_sub_head);
        mLlRoot = findViewById(R.id.ll_root);
        mLlRoot.setPadding(0, 0, 0, ImmersionBar.getNavigationBarHeight(this));
        mList = findViewById(R.id.rc_list);
        mList.requestDisallowInterceptTouchEvent(true);
        mList.setMode(ListViewWithRefreshAndLoadMore.Mode.BOTH);
        mListAdapter = new CombineAdapter(this);
        mList.setAdapter(mListAdapter);

        mHeaderView = (ViewGroup) View.inflate(this, R.layout.rc_combine_header_view, null);
        mTvTime = mHeaderView.findViewById(R.id.tv_time_desc);
        mList.addHeaderView(mHeaderView);
    }

    /**
     * Back finishes through onBackPressed. The right button forwards the merged message, and
     * tranMessage returns early when there is none.
     */
    private void initEvent() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tranMessage();
            }
        });
    }

    /**
     * remoteUrl is overwritten by initData and again by loadFileTxt, which replaces it with the
     * resolved URL. downLoadUrl is not read or written by the code in this class.
     */
    private String remoteUrl = "";
    private String downLoadUrl = "";
    private String locationJson = "";


    /**
     * Returns at once when no remote URL was given. Otherwise the URL is swapped for the "oss_url"
     * value from UpLoadMedia.needGetUrlToken, and the MD5 of that value plus ".txt" names the
     * cache file in the merge cache directory. A cached file is parsed immediately on the calling
     * thread. If there is no cached file, a progress dialog is shown and the download runs on a
     * child thread.
     */
    private void loadFileTxt() {
        if (StringUtils.isEmpty(remoteUrl)) {
            return;
        }
        remoteUrl = (String) UpLoadMedia.needGetUrlToken(remoteUrl).get("oss_url");
        String fileName = Md5Util.md5(remoteUrl) + ".txt";
        final File mFile = new File(BaseStorageUtils.getMergeCacheDirectory(), fileName);
        if (mFile.exists()) {
            readJson(mFile);
        } else {
            if (progressDialog != null) {
                progressDialog.show();
            }
            ThreadUtil.executeChildThread(new Runnable() {
                @Override
                public void run() {
                    // Both callbacks skip all UI work when the activity is already finishing.
                    // Otherwise they hop to the main thread, dismiss the dialog, and either parse
                    // the downloaded file or show a retry toast. The download writes straight into
                    // mFile, so a completed download becomes the cache used by the next visit.
                    UpLoadMedia.downLoadMedia(remoteUrl, mFile, new OSSApplication.DownLoadMediaListener() {
                        @Override
                        public void success(String s, int i, String s1, String s2) {
                            if (isFinishing()) {
                                return;
                            }
                            ThreadUtil.executeMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    readJson(mFile);
                                }
                            });
                        }

                        // Download progress is ignored; the dialog stays up until success or
                        // error.
                        @Override
                        public void progress(String s, int i, String s1, int i1) {

                        }

                        @Override
                        public void error(String url, int code, String message, String error) {
                            if (isFinishing()) {
                                return;
                            }
                            ThreadUtil.executeMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    APIToastUtil.showToast("下载失败,请重试");
                                }
                            });
                        }
                    });
                }
            });
        }

    }

    /**
     * Memory-maps the whole file read-only and decodes it with the platform default charset, so
     * the file is assumed to be in that encoding. Any I/O or parse failure is printed and
     * swallowed, leaving the list empty. The inner finally closes the stream even when mapping or
     * parsing throws.
     */
    private void readJson(File file) {
        try {
            FileInputStream inputStream = new FileInputStream(file);
            try {
                FileChannel fileChannel = inputStream.getChannel();
                MappedByteBuffer buffer = fileChannel.map(FileChannel.MapMode.READ_ONLY,
                        0, fileChannel.size());
                setViewList(Charset.defaultCharset().decode(buffer).toString());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a JSON array of CombineResponse records into Messages. Each record's objectName is
     * mapped to a local type code, and the code picks how its content string is decoded. Only
     * messages with a positive id are then shown.
     */
    private void setViewList(String jsonStr) {

        // Every occurrence of "portraitUri" and "mImgUri" in the raw text is renamed before
        // parsing, including occurrences inside string values. Gson therefore never sees keys with
        // those exact names.
        Type type = new TypeToken<ArrayList<CombineResponse>>() {
        }.getType();
        //由json转为list
        String json = jsonStr.replace("portraitUri", "replacePortraitUri")
                .replace("mImgUri", "replacemImgUri");
        List<CombineResponse> combineList = new Gson().fromJson(json, type);
        List<Message> listDatas = new ArrayList<>();
        if (combineList != null) {
            for (CombineResponse combine : combineList) {
                Message data = new Message();
                data.setMessageId(combine.getMessageId());
                data.setObjectName(combine.getObjectName());
                data.setReceivedTime(combine.getReceivedTime());
                data.setSentTime(combine.getSentTime());
                data.setSenderUserId(combine.getSenderUserId());
                data.setTargetId(combine.getTargetId());
                // The first switch maps each supported objectName to a code from 0 to 15. Any
                // other name leaves the code at -1, which the second switch sends to its default
                // branch, producing an UnknownMessage.
                int messageType = -1;
                switch (combine.getObjectName()) {
                    case "RC:TxtMsg": //文本消息
                        messageType = 0;
                        break;
                    case "RC:ImgMsg": //图片消息
                        messageType = 1;
                        break;
                    case "ZX:EncryptImgMsg": //加密图片消息
                        messageType = 2;
                        break;
                    case "RC:LBSMsg": //位置消息
                        messageType = 3;
                        break;
                    case "RC:SightMsg": //小视频消息
                        messageType = 4;
                        break;
                    case "ZX:AppLinkMsg": //卡片链接
                        messageType = 5;
                        break;
                    case "RC:FileMsg": //文件消息
                        messageType = 6;
                        break;
                    case "ZX:EncryptFileMsg":  //文件加密消息
                        messageType = 7;
                        break;
                    case "ZX:VideoMsg":   //视频消息
                        messageType = 8;
                        break;
                    case "ZX:WebShareMsg":   //文档分享
                        messageType = 9;
                        break;
                    case "ZX:RichMsg":  //文章消息
                        messageType = 10;
                        break;
                    case "ZX:ToDoMsg":  //待办消息
                        messageType = 11;
                        break;
                    case "ZX:ActionCardMsg": //卡片消息
                        messageType = 12;
                        break;
                    case "ZX:EncryptVideoMsg":  //视频加密消息
                        messageType = 13;
                        break;
                    case "ZX:GIFMsg":  //gif 图片消息
                        messageType = 14;
                        break;
                    case "ZX:CombineMsg":  //合并消息
                        messageType = 15;
                        break;
                }
                MessageContent content;
                switch (messageType) {
                    case 0: //文本消息,
                        content = new Gson().fromJson(combine.getContent(), TextMessage.class);
                        break;
                    case 1: //图片消息
                    case 2: //加密图片消息
                        // Plain and encrypted images share one intermediate shape,
                        // ImageTransformation, and objectName then picks the concrete class. An
                        // empty image or thumbnail URI becomes a null Uri instead of a parsed
                        // empty one. The record's content text is kept in the extra after the
                        // "isServerMessage:" prefix.
                        ImageTransformation imageTransformation =
                                new Gson().fromJson(combine.getContent(), ImageTransformation.class);
                        if (combine.getObjectName().equals("ZX:EncryptImgMsg")) {
                            content = new EncryptImageMessage();
                            ((EncryptImageMessage) content).setRemoteUri(StringUtils.isEmpty(imageTransformation.getImageUri())?null:Uri.parse(imageTransformation.getImageUri()));
                            ((EncryptImageMessage) content).setMediaUrl(StringUtils.isEmpty(imageTransformation.getImageUri())?null:Uri.parse(imageTransformation.getImageUri()));
                            ((EncryptImageMessage) content).setThumUri(StringUtils.isEmpty(imageTransformation.getThumbUri())?null:Uri.parse(imageTransformation.getThumbUri()));
                            ((EncryptImageMessage) content).setExtra("isServerMessage:" + imageTransformation.getContent());
                        } else {
                            // ImageMessage.obtain needs a local URI, so when imageUri is empty the
                            // fixed literal is used in its place. The remote and media URIs are
                            // still set to null in that case.
                            content = ImageMessage.obtain(Uri.parse(StringUtils.isEmpty(imageTransformation.getImageUri())?"zhixin":imageTransformation.getImageUri()), true);
                            ((ImageMessage) content).setRemoteUri(StringUtils.isEmpty(imageTransformation.getImageUri())?null:Uri.parse(imageTransformation.getImageUri()));
                            ((ImageMessage) content).setMediaUrl(StringUtils.isEmpty(imageTransformation.getImageUri())?null:Uri.parse(imageTransformation.getImageUri()));
                            ((ImageMessage) content).setThumUri(StringUtils.isEmpty(imageTransformation.getThumbUri())?null:Uri.parse(imageTransformation.getThumbUri()));
                            ((ImageMessage) content).setExtra("isServerMessage:" + imageTransformation.getContent());
                        }
                        break;
                    case 3: //位置消息
                        LocationTransformation locationTransformation =
                                new Gson().fromJson(combine.getContent(), LocationTransformation.class);
                        // The location message is rebuilt from latitude, longitude and POI text,
                        // with null for the map image URI. The extra is then copied over from the
                        // record.
                        LocationMessage loca = LocationMessage.obtain(locationTransformation.getLatitude(), locationTransformation.getLongitude()
                                , locationTransformation.getPoi(), null);
                        loca.setExtra(locationTransformation.getExtra());
                        content = loca;
                        break;
                    case 4: //小视频消息
                        content = new Gson().fromJson(combine.getContent(), SightMessage.class);
                        break;
                    case 5: //卡片链接
                        content = new Gson().fromJson(combine.getContent(), AppLinkMessage.class);
                        break;
                    case 6: //文件消息
                    case 7:  //文件加密消息
                        // Plain and encrypted files share FileTransformation. Both are obtained
                        // with the same fixed literal URI. The real download location is set as
                        // both mediaUrl and fileUrl, and is null when fileUrl is empty.
                        FileTransformation fileTransformation =
                                new Gson().fromJson(combine.getContent(), FileTransformation.class);
                        if (combine.getObjectName().equals("ZX:EncryptFileMsg")) {
                            content = EncryptFileMessage.obtain(Uri.parse("zhixin"));
                            ((EncryptFileMessage) content).setMediaUrl(StringUtils.isEmpty(fileTransformation.getFileUrl())?null:Uri.parse(fileTransformation.getFileUrl()));
                            ((EncryptFileMessage) content).setName(fileTransformation.getName());
                            ((EncryptFileMessage) content).setType(fileTransformation.getType());
                            ((EncryptFileMessage) content).setSize(fileTransformation.getSize());
                            ((EncryptFileMessage) content).setFileUrl(StringUtils.isEmpty(fileTransformation.getFileUrl())?null:Uri.parse(fileTransformation.getFileUrl()));
                        } else {
                            content = FileMessage.obtain(Uri.parse("zhixin"));
                            ((FileMessage) content).setMediaUrl(StringUtils.isEmpty(fileTransformation.getFileUrl())?null:Uri.parse(fileTransformation.getFileUrl()));
                            ((FileMessage) content).setName(fileTransformation.getName());
                            ((FileMessage) content).setType(fileTransformation.getType());
                            ((FileMessage) content).setSize(fileTransformation.getSize());
                            ((FileMessage) content).setFileUrl(StringUtils.isEmpty(fileTransformation.getFileUrl())?null:Uri.parse(fileTransformation.getFileUrl()));
                        }
                        break;
                    case 8: //视频消息
                        content = new Gson().fromJson(combine.getContent(), VideoMessage.class);
                        break;
                    case 9: //文档分享
                        content = new Gson().fromJson(combine.getContent(), WebSharePathMessage.class);
                        break;
                    case 10: //文章
                        content = new Gson().fromJson(combine.getContent(), ZXRichMessage.class);
                        break;
                    case 11: //待办
                        content = new Gson().fromJson(combine.getContent(), ToDoMessage.class);
                        break;
                    case 12: //卡片消息
                        content = new Gson().fromJson(combine.getContent(), ActionCardMessage.class);
                        break;
                    case 13:  //加密视频消息
                        content = new Gson().fromJson(combine.getContent(), EncryptVideoMessage.class);
                        break;
                    case 14: //gif 消息
                        content = new Gson().fromJson(combine.getContent(), GIFMessage.class);
                        break;
                    // A merged message nested inside this one is decoded as ZXCombineMessage, so
                    // it can appear as a row of its own.
                    case 15: //合并消息
                        content = new Gson().fromJson(combine.getContent(), ZXCombineMessage.class);
                        break;
                    default: //未知消息
                        content = new UnknownMessage();
                        break;
                }
                // Every child is marked as a received group message, whatever conversation it came
                // from, so the adapter treats the rows uniformly.
                data.setContent(content);
                data.setConversationType(Conversation.ConversationType.GROUP);
                data.setSentStatus(Message.SentStatus.RECEIVED);
                listDatas.add(data);
            }
            // Records whose messageId is zero or negative are dropped. This includes records with
            // no id field, which Gson leaves at 0. Each kept message is wrapped with the shared
            // conversationName and flagged as a merged child.
            if (listDatas.size() > 0) {
                List<UIMessage> groupMessageDataList = new ArrayList<>();
                for (Message message : listDatas) {
                    if (message.getMessageId() > 0) {
                        final UIMessage uiMessage = UIMessage.obtain(message, conversationName);
                        uiMessage.setCombineChildMessage(true);
                        groupMessageDataList.add(uiMessage);
                    }
                }
                // The adapter is updated before the empty check, so an all-filtered batch still
                // refreshes the list. The early return then leaves the date header text unchanged.
                mListAdapter.addCollection(groupMessageDataList);
                mListAdapter.notifyDataSetChanged();
                if (groupMessageDataList.isEmpty()) {
                    return;
                }
                // The header date comes from the first and last kept messages in list order, each
                // formatted as yyyy/MM/dd. If both fall on the same day, one date is shown;
                // otherwise both are shown joined as "first-last". A single message shows one
                // date.
                long lastTime = groupMessageDataList.get(0).getSentTime();
                long lastTime1 = groupMessageDataList.get(groupMessageDataList.size() - 1).getSentTime();
                String desc = DateUtil.timeStamp2Date(lastTime, "yyyy/MM/dd");
                String desc1 = DateUtil.timeStamp2Date(lastTime1, "yyyy/MM/dd");
                String timeDesc = desc.equals(desc1) ? desc : desc + "-" + desc1;
                mTvTime.setText(timeDesc);
            }

        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Wraps the merged message in a one-element ArrayList, which is Serializable, and starts the
     * activity matching this app's package name plus ".transmitMainActivity". The source target
     * id, name and conversation type name go along so the receiver knows where the message came
     * from. Request code 99 is used, but this class does not override onActivityResult.
     */
    private void tranMessage() {
        if (combineMessage == null) return;
        List<Message> messageList = new ArrayList<>();
        messageList.add(combineMessage);
        String action = getPackageName() + ".transmitMainActivity";
        Intent intent = new Intent(action);
        intent.putExtra("EM_MESSAGE", (Serializable) messageList);
        intent.putExtra("transmitMessageFromTargetId", combineMessage.getTargetId());
        intent.putExtra("transmitMessageFromTargetName", conversationName);
        intent.putExtra("transmitMessageFromConversationType", combineMessage.getConversationType().getName());
        startActivityForResult(intent, 99);
    }


}
