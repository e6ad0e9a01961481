/*
 * Shows a three-page intro pager with a row of dot indicators, and leaves for the login screen
 * either when the skip text is tapped or when the user drags past the last page. onCreate gives
 * the pager its adapter, builds the dots and sets three listeners that share the fields
 * isMoveRight, x, xMove and normal. The page listener notices when the pager rests on the last
 * page and records its bounds. The touch listener then drags the pager left by half the finger
 * travel, and on release either opens LoginActivity or calls animation() to snap it back.
 */
package com.cyviro.smart_message.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.base.BaseActivity;
import com.cyviro.smart_message.databinding.ActivityOpenNavigationBinding;
import com.cyviro.smart_message.login.LoginActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import util.WindowUtils;

/**
 * @Deacription 开场页面
 */
public class OpenNavigation extends BaseActivity {
    private ActivityOpenNavigationBinding binding;//绑定
    /**
     * True only while the pager rests fully on the last page; the touch listener drags the pager
     * by hand only when this is set.
     */
    private boolean isMoveRight = false;//是否向右移动
    /**
     * Raw x of the first ACTION_MOVE of a gesture; 0 means not yet recorded, which is why it is
     * reset to 0 on ACTION_UP and in animation().
     */
    private float x = 0;//初始点击右向左移动点位置
    /**
     * Half the leftward finger travel in pixels for the current gesture, compared against 40 dp on
     * release.
     */
    private int xMove = 0;//向右单次移动距离
    /**
     * Pager bounds captured once the last page is first reached; used to offset the pager while
     * dragging and to restore it afterwards.
     */
    private Rect normal = new Rect();//记录开场页初始位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_navigation);
        // Transparent system bars with dark status bar icons.
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).init();//沉浸式状态栏
        binding.vpKaiChang.setAdapter(new MyPagerAdapter());//viewpager绑定适配器
        // The count 3 must match the adapter's page count, because onPageSelected treats the page
        // index as a child index of layoutSpot.
        for (int i = 0; i < 3; i++) {//手动添加三个指示点
            ImageView spot = new ImageView(this);
            // The first dot starts as the selected 22x12 dp pill with no margin; the others are
            // 12x12 dp circles with a 10 dp left margin.
            if (i == 0) {
                spot.setBackgroundResource(R.drawable.shape_pager_pot_solid_528eff_radius_12dp);
                binding.layoutSpot.addView(spot, WindowUtils.dp2px(22), WindowUtils.dp2px(12));
            } else {
                spot.setBackgroundResource(R.drawable.shape_circle_dee3eb);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WindowUtils.dp2px(12), WindowUtils.dp2px(12));
                layoutParams.setMargins(WindowUtils.dp2px(10), 0, 0, 0);
                binding.layoutSpot.addView(spot, layoutParams);
            }
        }
        binding.vpKaiChang.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Position 2 is the last of the three pages, and both offsets being 0 means the
                // page is settled rather than mid-swipe. Any other callback clears the flag, so
                // drags on earlier pages scroll normally.
                if (i == 2 && v == 0.0 && i1 == 0) {
                    isMoveRight = true;
                    // The bounds are recorded only while the rect is still empty, so later
                    // callbacks do not overwrite them with a dragged position.
                    if (normal.isEmpty() || (normal.top - normal.bottom) == 0)
                        normal.set(binding.vpKaiChang.getLeft(), binding.vpKaiChang.getTop(), binding.vpKaiChang.getRight(), binding.vpKaiChang.getBottom());
                } else {
                    isMoveRight = false;
                }
            }

            @Override
            public void onPageSelected(int i) {//监听图片换到第几页
                // The selected dot becomes a 22 dp wide pill and the rest go back to 12 dp
                // circles. The existing params are reused so each dot keeps its left margin; new
                // params are made only if none are set.
                for (int i1 = 0; i1 < binding.layoutSpot.getChildCount(); i1++) {
                    ImageView spot = (ImageView) binding.layoutSpot.getChildAt(i1);
                    if (i1 == i) {
                        spot.setBackgroundResource(R.drawable.shape_pager_pot_solid_528eff_radius_12dp);
                        LinearLayout.LayoutParams layoutParams;
                        if (spot.getLayoutParams() != null)
                            layoutParams = (LinearLayout.LayoutParams) spot.getLayoutParams();
                        else
                            layoutParams = new LinearLayout.LayoutParams(WindowUtils.dp2px(22), WindowUtils.dp2px(12));
                        layoutParams.height = WindowUtils.dp2px(12);
                        layoutParams.width = WindowUtils.dp2px(22);
                        spot.setLayoutParams(layoutParams);
                    } else {
                        spot.setBackgroundResource(R.drawable.shape_circle_dee3eb);
                        LinearLayout.LayoutParams layoutParams;
                        if (spot.getLayoutParams() != null)
                            layoutParams = (LinearLayout.LayoutParams) spot.getLayoutParams();
                        else
                            layoutParams = new LinearLayout.LayoutParams(WindowUtils.dp2px(12), WindowUtils.dp2px(12));
                        layoutParams.height = WindowUtils.dp2px(12);
                        layoutParams.width = WindowUtils.dp2px(12);
                        spot.setLayoutParams(layoutParams);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //立即登录
        binding.tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing removes the intro from the back stack, so Back from login does not
                // return here.
                startActivity(new Intent(OpenNavigation.this, LoginActivity.class));
                finish();
            }
        });
        //监听vPaper向左滑动后继续向左侧滑，即界面向右侧移动
        binding.vpKaiChang.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // A move is acted on only after the last page has been reached; everything
                    // else falls through to the ViewPager.
                    case MotionEvent.ACTION_MOVE://移动时触发事件，向右侧移动页面
                        // x stays 0 until the first move of a gesture, so the start point is taken
                        // from the first ACTION_MOVE rather than from ACTION_DOWN.
                        if (x == 0) {//记录初始点击位置，若位置已记录则跳过
                            x = event.getX();
                        }
                        // The cast applies before the division. Example: start x 800, finger now
                        // at 600 gives (int)200 / 2 = 100 px; a rightward move gives a negative
                        // value, and no drag happens.
                        xMove = (int) (x - event.getX()) / 2;
                        // Returning true consumes the move, so the ViewPager does not also scroll
                        // while the page is being shifted by hand.
                        if (isMoveRight && xMove >= 0) {
                            // Puts the left edge at -xMove and the right edge xMove short of the
                            // recorded right, keeping the recorded top and bottom.
                            binding.vpKaiChang.layout(-xMove, normal.top, normal.right - xMove, normal.bottom);
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP://松手时触发事件
                        // Cleared on every release so the next gesture records a fresh start
                        // point.
                        x = 0;
                        if (isMoveRight) {
                            // Because xMove is half the finger travel, the finger must move more
                            // than twice 40 dp to skip to login.
                            if (xMove > WindowUtils.dp2px(40)) {//移动大于40dp则跳过开场页
                                startActivity(new Intent(OpenNavigation.this,LoginActivity.class));
                                finish();
                            } else
                                animation();//移动小于40dp则回到初始边界
                        }
                        // Reset so a value from this gesture cannot trigger the login check on a
                        // later release.
                        xMove = 0;
                        break;
                }
                // Returning false lets the ViewPager handle all other events, including normal
                // swipes between pages.
                return false;//未触发移动，放过触摸事件
            }
        });
    }

    /**
     * 松手回弹动画
     */
    private void animation() {
        // Clears the gesture state so that a new drag starts from a freshly recorded point.
        x = 0;
        xMove = 0;
        // Slides horizontally over 200 ms from the pager's current x toward the recorded left
        // edge.
        TranslateAnimation translateAnimation1 = new TranslateAnimation(binding.vpKaiChang.getX(), normal.left, 0, 0);//重置为初始位置动画
        translateAnimation1.setDuration(200);
        binding.vpKaiChang.startAnimation(translateAnimation1);//设置动画效果
        // Lays the pager back at its recorded bounds right away; the animation only affects how it
        // is drawn during those 200 ms.
        binding.vpKaiChang.layout(normal.left, normal.top, normal.right, normal.bottom);//重置回初始位置
    }

    /**
     * Adapter for the three intro pages. dataList only supplies the count, and newView picks each
     * page's content by position.
     */
    private class MyPagerAdapter extends PagerAdapter {

        private List<Integer> dataList = new ArrayList<>();

        public MyPagerAdapter() {
            dataList.add(0);
            dataList.add(1);
            dataList.add(2);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflated view itself is returned as the page key, which is why isViewFromObject
            // compares by identity and destroyItem removes the same object.
            View view = newView(container.getContext(), position);
            container.addView(view);
            return view;
        }

        private View newView(Context context, int position) {
            // Inflated without a parent; the pager supplies layout params when instantiateItem
            // adds the view.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_view_opennavigation_pager, null);
            ViewHolder viewHolder = new ViewHolder(view);
            // Each of positions 0 to 2 gets its own image, title and two-line subtitle.
            if (position == 0) {
                viewHolder.imgTip.setImageResource(R.drawable.opennavigation1);
                viewHolder.tvTip1.setText("全面升级");
                viewHolder.tvTip2.setText("带你认识不一样的云帆协作");
            } else if (position == 1) {
                viewHolder.imgTip.setImageResource(R.drawable.opennavigation2);
                viewHolder.tvTip1.setText("高效协同");
                viewHolder.tvTip2.setText("整合即时消息、电话、多样性\n文件传输，打造高效办公方式");
            } else if (position == 2) {
                viewHolder.imgTip.setImageResource(R.drawable.opennavigation3);
                viewHolder.tvTip1.setText("一站式协作");
                viewHolder.tvTip2.setText("融合办公协同、智能工矿集成、\n一站式、全方位，降低运营成本");
            }
            view.setTag(viewHolder);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Looks up the image and both text views of one page once, after inflation.
         */
        public class ViewHolder {
            ImageView imgTip;
            TextView tvTip1;
            TextView tvTip2;

            public ViewHolder(View view) {
                imgTip = (ImageView) view.findViewById(R.id.img_tip);
                tvTip1 = (TextView) view.findViewById(R.id.tv_tip1);
                tvTip2 = (TextView) view.findViewById(R.id.tv_tip2);
            }
        }
    }
}
