/*
 * Runs a multi-step on-screen tour that highlights one view per step using the GuideView library,
 * and moves forward, back, restarts or ends depending on the button the user presses. The two
 * public entry points pick a step builder by index into the caller's view list. Each passes that
 * builder a step listener, which either re-enters the same entry point with a new index or calls
 * the caller's finish callback. Each builder creates a Guide, stores it in the shared field,
 * resets the shared dismiss style and shows it. The component's buttons set that style and dismiss
 * the guide, and the guide's onDismiss reads the style to choose which step-listener method to
 * call. Because every step overwrites both fields, one instance can run only one tour at a time.
 */
package com.cyviro.smart_message.util.guide.huihua;

import android.app.Activity;
import android.view.View;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.cyviro.smart_message.util.guide.GuideViewFinishListener;
import com.zg.android_utils.guide_util.ComponentJumpNextRepeatSureListener;

import java.util.ArrayList;

import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * @describe 会话
 */
public class GuideHuiHuaViewUtil {
    // 当前展示的引导，方便销毁与更新
    private Guide publicGuideExtra = null;
    // 0 直接结束引导 1:下一步  2: 上一步 3：重复步骤 4：确认键点击
    private int dismissStyle = -1;

    // 显示组织机构引导  type = 0
    // 显示外协人员引导  type = 1
    // 显示名录迁移引导  type = 2
    // 显示搜索机构状态引导 type = 3
    public void showHuiHuaConGuideViewForThing(Activity activity, ArrayList<View> viewList, int showType,
                                               GuideViewFinishListener guideViewFinishListener) {
        // 如果参数有问题，不展示引导页面
        if (viewList.size() <= showType) return;
        // Steps 0 to 2 are reached by pressing next; step 3 is last, and its only way back is a
        // restart from 0. An index above 3 that passes the size check matches no case, so nothing
        // is shown and finish is not called. Example: with one view, next on step 0 re-enters with
        // 1, and the size check ends the tour quietly.
        switch (showType) {
            case 0:
                // 显示组织机构
                showZuZhiConGuideView(activity, viewList.get(showType), showType, viewList.size(), new ComponentJumpNextRepeatSureListener() {
                    @Override
                    public void jumpClick() {
                        //跳过
                        if (guideViewFinishListener != null) {
                            // The caller may pass a null callback. Skipping then just leaves the
                            // already dismissed guide closed.
                            guideViewFinishListener.finish();
                        }
                    }

                    // Left empty because step 0 has no earlier step, and its component never
                    // records the back style.
                    @Override
                    public void upStepClick(int upStep) {

                    }

                    // nextStep arrives as showNum + 1 from the builder's onDismiss. This call
                    // therefore runs inside the old guide's dismiss callback and replaces the
                    // shared guide with the next one.
                    @Override
                    public void nextClick(int nextStep) {
                        // 下一步
                        showHuiHuaConGuideViewForThing(activity, viewList, nextStep, guideViewFinishListener);
                    }

                    @Override
                    public void repeatClick() {

                    }

                    @Override
                    public void sureClick() {

                    }
                });
                break;

            case 1:
                // 显示外协人员
                showWaiXieConGuideView(activity, viewList.get(showType), showType, viewList.size(), new ComponentJumpNextRepeatSureListener() {
                    @Override
                    public void jumpClick() {
                        //跳过
                        if (guideViewFinishListener != null) {
                            guideViewFinishListener.finish();
                        }
                    }

                    // upStep arrives as showNum - 1, so back on step 1 shows step 0 again.
                    @Override
                    public void upStepClick(int upStep) {
                        // 上一步
                        showHuiHuaConGuideViewForThing(activity, viewList, upStep, guideViewFinishListener);
                    }

                    @Override
                    public void nextClick(int nextStep) {
                        // 下一步
                        showHuiHuaConGuideViewForThing(activity, viewList, nextStep, guideViewFinishListener);
                    }

                    @Override
                    public void repeatClick() {

                    }

                    @Override
                    public void sureClick() {

                    }
                });
                break;

            case 2:
                // 显示名录迁移
                showMingLuMoveGuideView(activity, viewList.get(showType), showType, viewList.size(), new ComponentJumpNextRepeatSureListener() {
                    @Override
                    public void jumpClick() {
                        //跳过
                        if (guideViewFinishListener != null) {
                            guideViewFinishListener.finish();
                        }
                    }

                    // Back on step 2 arrives as 1 and shows the WaiXie step again.
                    @Override
                    public void upStepClick(int upStep) {
                        // 上一步
                        showHuiHuaConGuideViewForThing(activity, viewList, upStep, guideViewFinishListener);
                    }

                    @Override
                    public void nextClick(int nextStep) {
                        // 下一步
                        showHuiHuaConGuideViewForThing(activity, viewList, nextStep, guideViewFinishListener);
                    }

                    @Override
                    public void repeatClick() {

                    }

                    @Override
                    public void sureClick() {

                    }
                });
                break;

            // The search step offers only restart and close. Its builder maps close, or a
            // dismissal without a button, to jumpClick, which finishes the tour.
            case 3:
                // 显示搜索机构状态
                showSouSuoUpdateGuideView(activity, viewList.get(showType), showType, viewList.size(), new ComponentJumpNextRepeatSureListener() {
                    @Override
                    public void jumpClick() {
                        //跳过
                        if (guideViewFinishListener != null) {
                            guideViewFinishListener.finish();
                        }
                    }

                    @Override
                    public void upStepClick(int upStep) {

                    }

                    // Stays empty because the search builder's onDismiss never calls nextClick.
                    @Override
                    public void nextClick(int nextStep) {

                    }

                    // Restart reuses the same list and callback, so the tour can loop any number
                    // of times. Finish fires only when the user leaves through the close path.
                    @Override
                    public void repeatClick() {
                        // 从第一步重新展示
                        showHuiHuaConGuideViewForThing(activity, viewList, 0, guideViewFinishListener);
                    }

                    @Override
                    public void sureClick() {

                    }
                });
                break;
        }
    }

    // 显示组织机构引导 showType = 0
    // 显示外协人员引导  showType = 1
    // 显示搜索机构状态引导 showType = 2
    public void showHuiHuaConGuideViewForOffice(Activity activity, ArrayList<View> viewList, int showType,
                                                GuideViewFinishListener guideViewFinishListener) {
        // 如果参数有问题，不展示引导页面
        if (viewList.size() <= showType) return;
        // Same flow as the Thing variant, but without the MingLuMove step. The search step
        // therefore sits at index 2 and is reached by next from step 1. These listeners re-enter
        // this method rather than the Thing one, so the indices keep this numbering.
        switch (showType) {
            case 0:
                // 显示组织机构
                showZuZhiConGuideView(activity, viewList.get(showType), showType, viewList.size(), new ComponentJumpNextRepeatSureListener() {
                    @Override
                    public void jumpClick() {
                        //跳过
                        if (guideViewFinishListener != null) {
                            guideViewFinishListener.finish();
                        }
                    }

                    @Override
                    public void upStepClick(int upStep) {

                    }

                    @Override
                    public void nextClick(int nextStep) {
                        // 下一步
                        showHuiHuaConGuideViewForOffice(activity, viewList, nextStep, guideViewFinishListener);
                    }

                    @Override
                    public void repeatClick() {

                    }

                    @Override
                    public void sureClick() {

                    }
                });
                break;

            case 1:
                // 显示外协人员
                showWaiXieConGuideView(activity, viewList.get(showType), showType, viewList.size(), new ComponentJumpNextRepeatSureListener() {
                    @Override
                    public void jumpClick() {
                        //跳过
                        if (guideViewFinishListener != null) {
                            guideViewFinishListener.finish();
                        }
                    }

                    // Back from step 1 returns to step 0 within this Office sequence.
                    @Override
                    public void upStepClick(int upStep) {
                        // 上一步
                        showHuiHuaConGuideViewForOffice(activity, viewList, upStep, guideViewFinishListener);
                    }

                    @Override
                    public void nextClick(int nextStep) {
                        // 下一步
                        showHuiHuaConGuideViewForOffice(activity, viewList, nextStep, guideViewFinishListener);
                    }

                    @Override
                    public void repeatClick() {

                    }

                    @Override
                    public void sureClick() {

                    }
                });
                break;

            case 2:
                // 显示搜索机构状态
                showSouSuoUpdateGuideView(activity, viewList.get(showType), showType, viewList.size(), new ComponentJumpNextRepeatSureListener() {
                    @Override
                    public void jumpClick() {
                        //跳过
                        if (guideViewFinishListener != null) {
                            guideViewFinishListener.finish();
                        }
                    }

                    @Override
                    public void upStepClick(int upStep) {

                    }

                    @Override
                    public void nextClick(int nextStep) {

                    }

                    // Restarts at step 0 of the Office sequence, not the Thing sequence.
                    @Override
                    public void repeatClick() {
                        // 从第一步重新展示
                        showHuiHuaConGuideViewForOffice(activity, viewList, 0, guideViewFinishListener);
                    }

                    @Override
                    public void sureClick() {

                    }
                });
                break;
        }
    }

    // 显示组织机构引导，显示到第几个，确认回调
    private void showZuZhiConGuideView(Activity activity, View view, final int showNum, int showNumTotal,
                                       final ComponentJumpNextRepeatSureListener listener) {
        // Highlights the target with 40 of padding on the left and right and 10 at the bottom. The
        // component below is also given 40.
        GuideBuilder builderEdit = new GuideBuilder();// 提示章节引导页面
        builderEdit.setTargetView(view)// 设置布局
                .setAlpha(120)// 不透明的数字
                .setHighTargetCorner(20)// 边界的数量
                .setHighTargetPaddingLeft(40)// 设置突出目标的填充左侧
                .setHighTargetPaddingRight(40)// 设置突出目标的填充
                .setHighTargetPaddingBottom(10);// 下边距
        // Read once while building and passed to the component as fixed numbers, so they do not
        // follow the view if it moves after the guide is shown.
        int left = view.getLeft();//Left position, relative to parent
        int right = view.getRight();//Right position, relative to parent
        builderEdit.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // dismissStyle is read here, after a component button has set it. -1 means the
                // guide closed without a component button, and this step treats that like next.
                // The ZuZhi component never sets 2, so any other value ends the tour. Example:
                // pressing next on step 0 sets 1, and the listener gets nextClick(1).
                if (listener != null) {
                    if (dismissStyle == -1) {
                        listener.nextClick(showNum + 1);
                    } else if (dismissStyle == 1) {
                        listener.nextClick(showNum + 1);
                    } else {
                        listener.jumpClick();
                    }
                }
            }
        });
        // The buttons do not call the step listener directly. They record the choice in
        // dismissStyle and dismiss the guide, so button presses and every other dismissal both
        // reach the step listener through onDismiss.
        ZuZhiConversationComponent componentExtra = new ZuZhiConversationComponent(new ComponentJumpNextRepeatSureListener() {
            @Override
            public void jumpClick() {
                // 结束展示
                dismissStyle = 0;
                // publicGuideExtra is read at click time, so it refers to the guide created below
                // for this step, which is assigned before show.
                publicGuideExtra.dismiss();
            }

            @Override
            public void upStepClick(int upStep) {

            }

            @Override
            public void nextClick(int nextStep) {
                // 下一步展示
                dismissStyle = 1;
                publicGuideExtra.dismiss();
            }

            @Override
            public void repeatClick() {

            }

            @Override
            public void sureClick() {

            }
        }, showNum, showNumTotal, left, right, 40);
        // 这是padding值
        builderEdit.addComponent(componentExtra);//自定义文本
        // addComponent comes before createGuide, so the component belongs to this guide. The field
        // is assigned before show, so the component's clicks dismiss this guide and not an older
        // one.
        publicGuideExtra = builderEdit.createGuide();
        // The previous step's style has already been read by its onDismiss. Resetting it means
        // that if this new guide is closed without a button, it moves forward instead of repeating
        // the old choice.
        dismissStyle = -1;
        publicGuideExtra.setShouldCheckLocInWindow(true);
        publicGuideExtra.show(activity);
    }

    // 显示外协人员引导，显示到第几个，确认回调
    public void showWaiXieConGuideView(Activity activity, View view, final int showNum, int showNumTotal,
                                       final ComponentJumpNextRepeatSureListener listener) {
        GuideBuilder builderEdit = new GuideBuilder();// 提示章节引导页面
        builderEdit.setTargetView(view)// 设置布局
                .setAlpha(120)// 不透明的数字
                .setHighTargetCorner(20)// 边界的数量
                .setHighTargetPaddingLeft(40)// 设置突出目标的填充左侧
                .setHighTargetPaddingRight(40)// 设置突出目标的填充
                .setHighTargetPaddingBottom(10);// 下边距
        int left = view.getLeft();//Left position, relative to parent
        int right = view.getRight();//Right position, relative to parent
        // Adds a back path on top of the ZuZhi pattern: style 2 calls upStepClick(showNum - 1), so
        // back on step 1 asks for step 0.
        builderEdit.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    if (dismissStyle == -1) {
                        listener.nextClick(showNum + 1);
                    } else if (dismissStyle == 1) {
                        listener.nextClick(showNum + 1);
                    } else if (dismissStyle == 2) {
                        listener.upStepClick(showNum - 1);
                    } else {
                        listener.jumpClick();
                    }
                }
            }
        });
        // Same recording pattern as the ZuZhi step, but here the back button sets style 2.
        WaiXieConversationComponent componentExtra = new WaiXieConversationComponent(new ComponentJumpNextRepeatSureListener() {
            @Override
            public void jumpClick() {
                // 结束展示
                dismissStyle = 0;
                publicGuideExtra.dismiss();
            }

            @Override
            public void upStepClick(int upStep) {
                // 上一步展示
                dismissStyle = 2;
                publicGuideExtra.dismiss();
            }

            @Override
            public void nextClick(int nextStep) {
                // 下一步展示
                dismissStyle = 1;
                publicGuideExtra.dismiss();
            }

            @Override
            public void repeatClick() {

            }

            @Override
            public void sureClick() {

            }
        }, showNum, showNumTotal, left, right, 40);
        // 这是padding值
        builderEdit.addComponent(componentExtra);//自定义文本
        publicGuideExtra = builderEdit.createGuide();
        // Reset after the field swap, for the same reason as in the ZuZhi step.
        dismissStyle = -1;
        publicGuideExtra.setShouldCheckLocInWindow(true);
        publicGuideExtra.show(activity);
    }

    // 显示名录迁移引导，显示到第几个，确认回调
    public void showMingLuMoveGuideView(Activity activity, View view, final int showNum, int showNumTotal,
                                        final ComponentJumpNextRepeatSureListener listener) {
        GuideBuilder builderEdit = new GuideBuilder();// 提示章节引导页面
        // Uses graph style 1 with no corner or padding settings, and passes 0 as the last
        // component argument, where the first two steps pass 40.
        builderEdit.setTargetView(view)// 设置布局
                .setAlpha(120)// 不透明的数字
                .setHighTargetGraphStyle(1);//图形样式，为圆角矩形
        int left = view.getLeft();//Left position, relative to parent
        int right = view.getRight();//Right position, relative to parent
        builderEdit.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    // The same mapping as the WaiXie step: -1 or 1 goes forward, 2 goes back, and
                    // anything else ends the tour.
                    if (dismissStyle == -1) {
                        listener.nextClick(showNum + 1);
                    } else if (dismissStyle == 1) {
                        listener.nextClick(showNum + 1);
                    } else if (dismissStyle == 2) {
                        listener.upStepClick(showNum - 1);
                    } else {
                        listener.jumpClick();
                    }
                }
            }
        });
        // Records next, back or skip, then dismisses, leaving the step change to onDismiss above.
        MingLuComponent componentExtra = new MingLuComponent(new ComponentJumpNextRepeatSureListener() {
            @Override
            public void jumpClick() {
                // 结束展示
                dismissStyle = 0;
                publicGuideExtra.dismiss();
            }

            @Override
            public void upStepClick(int upStep) {
                // 上一步展示
                dismissStyle = 2;
                publicGuideExtra.dismiss();
            }

            @Override
            public void nextClick(int nextStep) {
                // 下一步展示
                dismissStyle = 1;
                publicGuideExtra.dismiss();
            }

            @Override
            public void repeatClick() {

            }

            @Override
            public void sureClick() {

            }
        }, showNum, showNumTotal, left, right, 0);
        // 这是padding值
        builderEdit.addComponent(componentExtra);//自定义文本
        publicGuideExtra = builderEdit.createGuide();
        dismissStyle = -1;
        publicGuideExtra.setShouldCheckLocInWindow(true);
        publicGuideExtra.show(activity);
    }

    // 搜索档案状态更新，显示到第几个，确认回调
    public void showSouSuoUpdateGuideView(Activity activity, View view, final int showNum, int showNumTotal,
                                          final ComponentJumpNextRepeatSureListener listener) {
        // The corner is converted with WindowUtils.dp2px(18), while the first two steps pass a raw
        // 20.
        GuideBuilder builderEdit = new GuideBuilder();// 提示章节引导页面
        //设置高亮的布局、背景透明度
        builderEdit.setTargetView(view).setAlpha(120).setHighTargetCorner(WindowUtils.dp2px(18));// 边界的数量;
        //获取坐标
        int left = view.getLeft();//Left position, relative to parent
        // The parent-relative edges are passed to the search component as well, with 0 as its last
        // argument.
        int right = view.getRight();//Right position, relative to parent
        //设置监听
        builderEdit.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    // Only restart gets special handling: style 3 calls repeatClick. Close (4), an
                    // untouched -1 and any other value all show the help-centre toast and call
                    // jumpClick, which ends the tour with the finish callback.
                    if (dismissStyle == 3) {
                        listener.repeatClick();
                    } else {
                        ToastUtil.showToast("您可在“帮助中心”继续查看！");
                        listener.jumpClick();
                    }
                }
            }
        });
        //创建控制界面组建
        SouSuoComponent componentExtra = new SouSuoComponent(new ComponentJumpNextRepeatSureListener() {
            // Skip, back and next are left empty, so this component leaves the guide only through
            // restart or close, or through a dismissal that does not come from its buttons.
            @Override
            public void jumpClick() {
            }

            @Override
            public void upStepClick(int upStep) {
            }

            @Override
            public void nextClick(int nextStep) {

            }

            @Override
            public void repeatClick() {
                // 重复步骤
                dismissStyle = 3;
                // Dismissing with style 3 sends onDismiss to repeatClick, which shows step 0 again
                // and creates a new guide in the shared field.
                publicGuideExtra.dismiss();
            }

            @Override
            public void sureClick() {
                // 关闭
                dismissStyle = 4;
                // Style 4 matters only because it is not 3: onDismiss treats it like any other
                // non-restart exit.
                publicGuideExtra.dismiss();
            }
        }, showNum, showNumTotal, left, right, 0);
        builderEdit.addComponent(componentExtra);//自定义文本
        // As in the other steps, the new guide replaces the shared one before show. Restart's
        // dismiss therefore closes this guide, and the next step 0 overwrites the field again.
        publicGuideExtra = builderEdit.createGuide();
        // The reset comes after createGuide, so the guide starts at -1 and a dismissal without a
        // button counts as leaving the tour.
        dismissStyle = -1;
        publicGuideExtra.setShouldCheckLocInWindow(true);
        publicGuideExtra.show(activity);
    }
}
