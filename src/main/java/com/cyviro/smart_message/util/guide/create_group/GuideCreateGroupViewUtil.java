/*
 * Runs a three-step create-group guide over a list of target views, one highlight overlay at a
 * time. showCreateGroupGuideView picks the step and builds it with an outer listener that calls
 * showCreateGroupGuideView again with the next step index. Inside each step, the component's
 * buttons record an action code in dismissStyle and dismiss the shared publicGuideExtra. The
 * guide's onDismiss then reads that code and calls the outer listener, so the next overlay is
 * built from inside the previous one's dismissal. Both fields are shared by every step, which only
 * works because a single guide is showing at any time.
 */
package com.cyviro.smart_message.util.guide.create_group;

import android.app.Activity;
import android.view.View;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.zg.android_utils.guide_util.ComponentJumpNextRepeatSureListener;

import java.util.ArrayList;

import util.toast.ToastUtil;

/**
 * 创建群聊的引导展示
 */
public class GuideCreateGroupViewUtil {

    /**
     * Each show method resets this to -1 just before showing, and a button sets it just before
     * dismissing. onDismiss reads it, so it only ever describes the guide shown most recently.
     */
    private int dismissStyle = -1;//默认的是消失    0--退出引导  1--下一步   2--上一步  3--重试   4--收到

    /**
     * 当前的引导蒙板
     */
    private Guide publicGuideExtra = null;


    /**
     * 第一步 组织形式
     * 第二步 所属
     * 第三步 范围
     *
     * @param views         引导数组
     * @param guideStepNow 引导的步骤，从 0 开始
     */

    public void showCreateGroupGuideView(final Activity activity, final ArrayList<View> views, int guideStepNow) {
        // Stops the chain when there is no view for the step: with two views, step 2 returns here,
        // so the third step never shows. A negative step matches no case below and shows nothing.
        if (views.size() <= guideStepNow) {
            return;
        }
        switch (guideStepNow) {
            case 0:
                // In the first step only "next" goes on, reshowing with step 1. A skip ends the
                // chain because nothing is called.
                showZuZhiTypeGuideView(activity, views.get(guideStepNow), guideStepNow, views.size(), new ComponentJumpNextRepeatSureListener() {
                    @Override
                    public void jumpClick() {
                    }

                    @Override
                    public void nextClick(int guideStepNow) {
                        showCreateGroupGuideView(activity, views, guideStepNow);
                    }

                    @Override
                    public void upStepClick(int guideStepNow) {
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
                // The second step can go both ways: next reshows with step 2, and back reshows
                // with step 0.
                showBelongGuideView(activity, views.get(guideStepNow), guideStepNow, views.size(), new ComponentJumpNextRepeatSureListener() {
                    @Override
                    public void jumpClick() {
                    }

                    @Override
                    public void nextClick(int guideStepNow) {
                        showCreateGroupGuideView(activity, views, guideStepNow);
                    }

                    @Override
                    public void upStepClick(int guideStepNow) {
                        showCreateGroupGuideView(activity, views, guideStepNow);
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
                // The last step never advances. Only "repeat" restarts the whole guide from step
                // 0.
                showFanWeiGuideView(activity, views.get(guideStepNow), guideStepNow, views.size(), new ComponentJumpNextRepeatSureListener() {
                    @Override
                    public void jumpClick() {
                    }

                    @Override
                    public void nextClick(int guideStepNow) {
                    }

                    @Override
                    public void upStepClick(int guideStepNow) {
                    }

                    @Override
                    public void repeatClick() {
                        //需要重新开启这个引导
                        showCreateGroupGuideView(activity, views, 0);
                    }

                    @Override
                    public void sureClick() {
                    }
                });
                break;
        }
    }

    /**
     * 组织形式
     */
    private void showZuZhiTypeGuideView(final Activity activity, View targetView, final int guideStepNow, int maxNumberStep, final ComponentJumpNextRepeatSureListener listener) {
        // Each step uses the same highlight settings (alpha, corner and side paddings) and differs
        // only in its component and its dismissal handling.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(120)
                .setHighTargetCorner(20)
                .setHighTargetPaddingLeft(-20)
                .setHighTargetPaddingRight(-20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                if (null != listener) {
                    // Here -1 (dismissed without any button) also advances, just as "next" (1)
                    // does. A skip (0) matches neither branch, so the guide ends there.
                    if (dismissStyle == -1) {
                        listener.nextClick(guideStepNow + 1);
                    } else {
                        if (dismissStyle == 1) {
                            //下一步
                            listener.nextClick(guideStepNow + 1);
                        }
                    }
                }
            }
        });
        // Each callback must set dismissStyle before calling dismiss, because onDismiss reads the
        // value at that moment. The callbacks reach the guide through publicGuideExtra, which is
        // assigned below, before show.
        ZuZhiGroupComponent zuZhiGroupComponent = new ZuZhiGroupComponent(new ComponentJumpNextRepeatSureListener() {
            @Override
            public void jumpClick() {
                dismissStyle = 0;
                publicGuideExtra.dismiss();
            }

            @Override
            public void nextClick(int guideStepNow) {
                dismissStyle = 1;
                publicGuideExtra.dismiss();
            }

            @Override
            public void upStepClick(int guideStepNow) {

            }

            @Override
            public void repeatClick() {

            }

            @Override
            public void sureClick() {

            }
        }, guideStepNow, maxNumberStep);
        builder.addComponent(zuZhiGroupComponent);
        publicGuideExtra = builder.createGuide();
        // Reset after createGuide so that a value left by the previous step's button cannot drive
        // this step's dismissal.
        dismissStyle = -1;
        publicGuideExtra.setShouldCheckLocInWindow(true);
        publicGuideExtra.show(activity);
    }


    /**
     * 所属
     */
    public void showBelongGuideView(final Activity activity, View targetView, final int guideStepNow, int maxNumberStep, final ComponentJumpNextRepeatSureListener listener) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(120)
                .setHighTargetCorner(20)
                .setHighTargetPaddingLeft(-20)
                .setHighTargetPaddingRight(-20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                if (null != listener) {
                    // Going back: style 2 on step 1 calls upStepClick(0), and the outer listener
                    // rebuilds the first step.
                    if (dismissStyle == -1) {
                        listener.nextClick(guideStepNow + 1);
                    } else {
                        if (dismissStyle == 1) {
                            //下一步
                            listener.nextClick(guideStepNow + 1);
                        } else if (dismissStyle == 2) {
                            //上一步
                            listener.upStepClick(guideStepNow - 1);
                        }
                    }
                }
            }
        });
        // Unlike the first step, this component also wires "back" (style 2), alongside skip and
        // next.
        GroupBelongComponent groupBelongComponent = new GroupBelongComponent(new ComponentJumpNextRepeatSureListener() {
            @Override
            public void jumpClick() {
                dismissStyle = 0;
                publicGuideExtra.dismiss();
            }

            @Override
            public void nextClick(int guideStepNow) {
                dismissStyle = 1;
                publicGuideExtra.dismiss();
            }

            @Override
            public void upStepClick(int guideStepNow) {
                dismissStyle = 2;
                publicGuideExtra.dismiss();
            }

            @Override
            public void repeatClick() {

            }

            @Override
            public void sureClick() {

            }
        }, guideStepNow, maxNumberStep);
        builder.addComponent(groupBelongComponent);
        // This replaces the guide held in publicGuideExtra. That is fine because the previous
        // guide is already in its dismissal when this runs.
        publicGuideExtra = builder.createGuide();
        dismissStyle = -1;
        publicGuideExtra.setShouldCheckLocInWindow(true);
        publicGuideExtra.show(activity);

    }


    /**
     * 范围数据
     */
    public void showFanWeiGuideView(final Activity activity, View targetView, final int guideStepNow, int maxNumberStep, final ComponentJumpNextRepeatSureListener listener) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(120)
                .setHighTargetCorner(20)
                .setHighTargetPaddingLeft(-20)
                .setHighTargetPaddingRight(-20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                if (null != listener) {
                    // Only "repeat" (3) restarts. "Got it" (4), a plain dismissal (-1) or any
                    // other code shows a toast pointing the user to the help centre instead.
                    if (dismissStyle == 3) {
                        listener.repeatClick();
                    } else {
                        ToastUtil.showToast("您可在“帮助中心”继续查看！");
                    }
                }
            }
        });
        // Skip, next and back are left empty here, so on the last step only repeat and confirm set
        // a style and close the guide.
        GroupFanWeiComponent groupFanWeiComponent = new GroupFanWeiComponent(new ComponentJumpNextRepeatSureListener() {
            @Override
            public void jumpClick() {

            }

            @Override
            public void nextClick(int guideStepNow) {

            }

            @Override
            public void upStepClick(int guideStepNow) {

            }

            @Override
            public void repeatClick() {
                dismissStyle = 3;
                publicGuideExtra.dismiss();
            }

            @Override
            public void sureClick() {
                dismissStyle = 4;
                publicGuideExtra.dismiss();
            }
        }, guideStepNow, maxNumberStep);
        builder.addComponent(groupFanWeiComponent);
        publicGuideExtra = builder.createGuide();
        // The same reset as in the other steps. Without it, a 3 left by an earlier "repeat" would
        // make a plain dismissal restart the guide.
        dismissStyle = -1;
        publicGuideExtra.setShouldCheckLocInWindow(true);
        publicGuideExtra.show(activity);

    }


}
