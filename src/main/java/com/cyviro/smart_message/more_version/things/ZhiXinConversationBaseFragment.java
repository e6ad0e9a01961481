/*
 * Provides the shared base for conversation-screen dialog fragments: subclasses supply the layout
 * binding, and this class adds a "more functions" grid popup, a check for server-published
 * messages, the create-company flow and step-by-step guide overlays. The popup is built once in
 * setMoreDialog and reused, with its current subgroup stored on the dialog and read back when an
 * item is tapped. Choosing "创建企业/团队" opens CreateCorpDialog, whose callbacks lead either to
 * submitCorp or to the call-permission path (applyPhonePer, then onRequestPermissionsResult, then
 * playPhone). Subclasses can react to popup dismissal and to the ignore-unread item by overriding
 * two empty hook methods.
 */
package com.cyviro.smart_message.more_version.things;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.cyviro.smart_message.main_table.instant_message.group_message.create_group.CreateGroupChooseMemberFragment;
import com.cyviro.smart_message.main_table.jointeam.JoinTeamFragment;
import com.cyviro.smart_message.main_table.jointeam.JoinWaiXieLinkOrCodeFragment;
import com.cyviro.smart_message.server_interface.register.RegisterInterface;
import com.cyviro.smart_message.user_register.CreateCorpDialog;
import com.cyviro.smart_message.user_register.RegisterJoinOrganizeChannelFragment;
import com.cyviro.smart_message.util.guide.GuideViewFinishListener;
import com.cyviro.smart_message.util.guide.huihua.GuideHuiHuaViewUtil;
import com.cyviro.smart_message.util.guide.huihua.JoinZuZhiOrXieHuiComponent;
import com.cyviro.smart_message.widget.sui_shou_pai.HandClapMainActivity;
import com.im.base.IMContainerActivity;
import com.im.gather.ChooseConversationToGatherUnitFragment;
import com.im.message_type.file_encrypt.EncryptFileMessage;
import com.im.message_type.freetoshoot.ZXRichMessage;
import com.im.message_type.gif.GIFMessage;
import com.im.message_type.img_encrypt.EncryptImageMessage;
import com.im.message_type.link.AppLinkMessage;
import com.im.message_type.robot.ActionCardMessage;
import com.im.message_type.todolist.ToDoMessage;
import com.im.message_type.video.VideoMessage;
import com.im.message_type.video_encrypt.EncryptVideoMessage;
import com.im.message_type.webShare.WebSharePathMessage;
import util.ConstantUtil;
import util.StringUtils;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.dialog.ForScreenDialog;
import com.zg.android_utils.sao_yi_sao.SaoYiSaoActivity;
import com.zg.android_utils.util_common.PermissionUtil;

import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.HashMap;

import util.toast.ToastUtil;

/**
 * 知信功能性界面的基类
 */
public abstract class ZhiXinConversationBaseFragment extends DialogFragment {

    /**
     * Created lazily on the first setMoreDialog call and kept for the fragment's life, so the
     * grid, adapter and listeners are built only once; it also stores the belongSubgroup value
     * that item clicks read.
     */
    private ForScreenDialog dialog;

    /**
     * Replaced with a new instance each time the create item is chosen; submitCorp's success path
     * and onDestroyView dismiss whichever instance is current.
     */
    CreateCorpDialog createCorpDialog;//输入企业信息的弹框

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass inflates and binds its own layout, and only the binding's root view is
        // handed to the framework.
        ViewDataBinding viewDataBinding = initView(inflater, container);
        return viewDataBinding.getRoot();
    }

    /**
     * 初始化视图的方法
     */
    public abstract ViewDataBinding initView(LayoutInflater inflater, @Nullable ViewGroup container);


    /**
     * 判断收到的消息体是否是服务号发布的
     */
    public boolean isLastMessageServer(MessageContent messageContent) {
        // Each recognised message type passes only when its extra is non-empty and begins with the
        // prefix "isServerMessage:". For example, an extra of "isServerMessage:abc" gives true,
        // while "abc isServerMessage:" or an empty extra gives false.
        if (messageContent instanceof TextMessage) {
            TextMessage message = (TextMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof ImageMessage) {
            ImageMessage message = (ImageMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof VideoMessage) {
            VideoMessage message = (VideoMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof LocationMessage) {
            LocationMessage message = (LocationMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof FileMessage) {
            FileMessage message = (FileMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof AppLinkMessage) {
            AppLinkMessage message = (AppLinkMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof VoiceMessage) {
            VoiceMessage message = (VoiceMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof GIFMessage) {
            GIFMessage message = (GIFMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof EncryptImageMessage) {
            EncryptImageMessage message = (EncryptImageMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof SightMessage) {
            SightMessage message = (SightMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof EncryptVideoMessage) {
            EncryptVideoMessage message = (EncryptVideoMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof EncryptFileMessage) {
            EncryptFileMessage message = (EncryptFileMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof WebSharePathMessage) {
            WebSharePathMessage message = (WebSharePathMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof ZXRichMessage) {
            ZXRichMessage message = (ZXRichMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof ToDoMessage) {
            ToDoMessage message = (ToDoMessage) messageContent;
            return StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:");
        } else if (messageContent instanceof ActionCardMessage) {
            ActionCardMessage message = (ActionCardMessage) messageContent;
            // Same prefix test as the branches above, written as an if/else that returns the same
            // boolean.
            if (StringUtils.isNotEmptyString(message.getExtra()) && message.getExtra().startsWith("isServerMessage:")) {
                return true;
            } else {
                return false;
            }
        }
        // Reached for any message type not listed above and for a null argument, since instanceof
        // is false for null.
        return false;
    }


    /**
     * 展示弹框
     */
    public void setMoreDialog(int belongSubgroup) {
        // Everything inside this block runs only on the first call. Later calls skip it and only
        // update the subgroup and show the same dialog again.
        if (dialog == null) {
            dialog = new ForScreenDialog(getContext());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_more_recycler_view, null, false);

            MoreFunctionAdapter adapter = new MoreFunctionAdapter(getActivity());

            RecyclerView recyclerView = view.findViewById(R.id.rv_list);
            // Items are laid out in a four-column grid.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            recyclerView.setAdapter(adapter);
            // The adapter fills its own item list; the titles it uses must match the case labels
            // in the click switch below.
            adapter.setDataList();

            adapter.setOnItemClickListener(new MoreFunctionAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String title, Integer position) {
                    // Items are chosen by their displayed title text, not by position. A title
                    // that matches no case falls to default and only dismisses the popup.
                    switch (title) {
                        case "发起群聊":
                            //判断是否是组织群

                            Intent intent = new Intent(getActivity(), ContainerActivity.class);
                            // The subgroup is read from the dialog at click time, so it reflects
                            // the latest setMoreDialog argument. For example, setMoreDialog(0)
                            // puts true here, while setMoreDialog(2) puts false.
                            intent.putExtra(CreateGroupChooseMemberFragment.IS_CREATE_ZUZHI_GROUP, dialog.getBelongSubgroup() == 0);
                            // The target screen is passed as a fragment class under the
                            // FRAGMENT_NAME extra, the same pattern the other items use with
                            // ContainerActivity and IMContainerActivity.
                            intent.putExtra("FRAGMENT_NAME", CreateGroupChooseMemberFragment.class);
                            startActivity(intent);
                            break;
                        case "扫一扫":
                            // Guards against the fragment being detached, when getActivity()
                            // returns null and the Intent cannot be built against it.
                            if (getActivity() != null) {
                                Intent intent1 = new Intent(getActivity(), SaoYiSaoActivity.class);
                                startActivity(intent1);
                            }
                            break;
                        case "随手拍":
                            if (getActivity() != null) {
                                Intent intent2 = new Intent(getActivity(), HandClapMainActivity.class);
                                startActivity(intent2);
                            }
                            break;
                        case "创建收纳组":
                            //创建收纳组
                            Intent intent3 = new Intent(getContext(), IMContainerActivity.class);
                            // Forwards the same subgroup value the popup was last shown with.
                            intent3.putExtra("belongSubgroup", dialog.getBelongSubgroup());
                            intent3.putExtra("FRAGMENT_NAME", ChooseConversationToGatherUnitFragment.class);
                            startActivity(intent3);
                            break;
                        case "创建企业/团队":

                            // A fresh dialog is made on every selection, so no input from an
                            // earlier attempt is carried over.
                            createCorpDialog = new CreateCorpDialog(getContext(), R.style.dialog);

                            createCorpDialog.setCreateCorpListener(new CreateCorpDialog.CreateCorpListener() {
                                @Override
                                public void playPhone() {
                                    // Calling needs the CALL_PHONE permission, so this goes
                                    // through the permission check rather than straight to
                                    // playPhone.
                                    applyPhonePer();
                                }

                                @Override
                                public void createCorp(String corpName, String num, String content) {
                                    submitCorp(corpName, num, content);
                                }
                            });

                            // The popup is dismissed right after this show call, but the company
                            // dialog is separate and stays visible.
                            createCorpDialog.show();

                            break;
                        case "加入企业/团队":
                            Intent intent4 = new Intent(getContext(), ContainerActivity.class);
                            intent4.putExtra("FRAGMENT_NAME", RegisterJoinOrganizeChannelFragment.class);
                            // Marks this entry as coming from the in-app menu rather than from
                            // registration.
                            intent4.putExtra(RegisterJoinOrganizeChannelFragment.StaticParams.getFROM_REGISTER(), false);
                            startActivity(intent4);
                            break;
                        case "邀请服务人员":
                            Intent intent6 = new Intent(getContext(), ContainerActivity.class);
                            intent6.putExtra("FRAGMENT_NAME", JoinWaiXieLinkOrCodeFragment.class);
                            startActivity(intent6);
                            break;
                        case "邀请成员":
                            Intent intent5 = new Intent(getContext(), ContainerActivity.class);
                            intent5.putExtra("FRAGMENT_NAME", JoinTeamFragment.class);
                            startActivity(intent5);
                            break;
                        case "忽略群未读":
                            // Calls the subclass hook with index 0; in this base class the hook
                            // does nothing.
                            ignoreGroupUnreadCount(0);
                            break;
                        default:
                            break;
                    }

                    // Runs after every item, including unmatched titles, so the popup always
                    // closes once something is tapped.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

            dialog.setContentView(view);
            // Fires however the popup closes, whether from an item click or from the user
            // dismissing it, and forwards to the overridable hook.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    moreDialogDismiss();
                }
            });
        }

        // Set before show so that the click handler, which reads it from the dialog, sees this
        // call's value even though the listener was attached on an earlier call.
        dialog.setBelongSubgroup(belongSubgroup);

        dialog.show();
    }

    /**
     * 提交企业信息
     *
     * @param corpName
     * @param num
     * @param content
     */
    private void submitCorp(String corpName, String num, String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("corpName", corpName);
        // An empty employee count is sent as "0". For example, "" becomes "0" and "15" is sent as
        // "15".
        map.put("num", StringUtils.isEmptyString(num) ? "0" : num);
        map.put("content", content);

        RetrofitHandler.getService(RegisterInterface.class).createCorp(map)
                .subscribe(new ProgressSubscriber<JsonObjectResult<String>>(getContext(), true) {
                    @Override
                    public void onSuccess(JsonObjectResult<String> s) {
                        super.onSuccess(s);
                        // Only the dialog that is current at response time is closed; the success
                        // toast shows either way.
                        if (createCorpDialog != null) {
                            createCorpDialog.dismiss();
                        }
                        ToastUtil.showToast("提交企业信息成功");
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // Failure handling is left to ProgressSubscriber. The company dialog is
                        // not dismissed here, so its input stays on screen.
                        super.onFail(e);
                    }
                });
    }

    /**
     * 申请电话权限，已有权限时直接拨打
     */
    private void applyPhonePer() {
        // With CALL_PHONE already granted, the call starts at once. Otherwise it is requested, with
        // the request code that onRequestPermissionsResult checks.
        if (PermissionUtil.hasPermission(getContext(), Manifest.permission.CALL_PHONE)) {
            playPhone();
        } else {//申请权限
            PermissionUtil.applyPermission(this, Manifest.permission.CALL_PHONE, ConstantUtil.APPLY_PERMISSION_PHONE_CALL_CODE);
        }
    }

    /**
     * 拨打电话
     */
    private void playPhone() {
        // ACTION_CALL dials a fixed tel: URI at once, without the dialer confirming first, which
        // is why it needs the CALL_PHONE permission checked by its callers.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {

        // Closes a still-open company dialog when the view goes away, so its window is not left
        // attached to a screen that is being torn down.
        if (createCorpDialog != null) {
            createCorpDialog.dismiss();
        }

        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array, as when the request is interrupted, leads to no action at
        // all.
        if (requestCode == ConstantUtil.APPLY_PERMISSION_PHONE_CALL_CODE && grantResults.length > 0) {//电话权限
            // Only the first result is checked, because the phone request asks for a single
            // permission.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                playPhone();
            } else {
                // When the permission is denied, a dialog offers the permission settings. If the
                // user cancels it, a toast says the phone feature is unavailable.
                PermissionUtil.openPhonePermissionSetDialog(this, "电话", ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE, new PermissionUtil.PermissionDialogCancelResult() {
                    @Override
                    public void cancel(String name) {
                        ToastUtil.showToast(name + "权限未开启，打电话功能无法使用");
                    }
                });
            }
        }
    }

    /**
     * 显示加入组织的引导频
     *
     * @param anchorView 引导到哪个View上
     */
    public void showJoinOrganizeGuideView(View anchorView) {
        GuideBuilder builder = new GuideBuilder();
        // The anchor view is highlighted with rounded corners of 20 and padding of 10 around it;
        // an alpha of 0 is passed for the overlay.
        builder.setTargetView(anchorView)
                .setAlpha(0)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        // Both visibility callbacks are empty, so showing and closing the guide trigger nothing
        // here.
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        // Argument 0 selects the organisation variant of the shared component, and
        // showJoinXieHuiGuideView passes 1 for the association variant.
        builder.addComponent(new JoinZuZhiOrXieHuiComponent(0));
        Guide guide = builder.createGuide();
        // Asks the guide to check the target's position within the window before drawing the
        // highlight.
        guide.setShouldCheckLocInWindow(true);
        // Requires the fragment's context to be an Activity; any other context throws
        // ClassCastException on this cast.
        guide.show((Activity) getContext());
    }


    /**
     * 加入协会的【创建协会】的引导框
     *
     * @param anchorView
     */
    public void showJoinXieHuiGuideView(View anchorView) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(anchorView)
                .setAlpha(0)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
            }
        });
        // Same setup as the organisation guide; only the component argument differs.
        builder.addComponent(new JoinZuZhiOrXieHuiComponent(1));
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show((Activity) getContext());
    }


    /**
     * 显示 内事中的 会话Fragment的引导页的
     */
    public void showHuiHuaGuideViewThing(ArrayList<View> views, GuideViewFinishListener listener) {
        //展示引导页
        GuideHuiHuaViewUtil guideHuiHuaViewUtil = new GuideHuiHuaViewUtil();
        // The views are handed to the utility with a starting index of 0, so the guide begins at
        // the first view in the list, and the listener is passed on for when the sequence
        // finishes.
        guideHuiHuaViewUtil.showHuiHuaConGuideViewForThing((Activity) getContext(), views, 0, listener);
    }

    /**
     * 显示公务的引导页
     */
    public void showHuiHuaGuideViewForOffice(ArrayList<View> views, GuideViewFinishListener listener) {
        //展示引导页
        GuideHuiHuaViewUtil guideHuiHuaViewUtil = new GuideHuiHuaViewUtil();
        // Same as the thing variant but calls the office method of the utility, also starting at
        // index 0 with the same Activity cast precondition.
        guideHuiHuaViewUtil.showHuiHuaConGuideViewForOffice((Activity) getContext(), views, 0, listener);
    }

    /**
     * 忽略群未读，默认不做处理
     */
    protected void ignoreGroupUnreadCount(int index) {
    }

    /**
     * 弹框隐藏的监听
     */
    protected void moreDialogDismiss() {

    }
}
