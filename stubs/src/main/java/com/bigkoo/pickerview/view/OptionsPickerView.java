// Stand-in for Android-PickerView: a two-level linked options picker (second wheel lists the children of the first wheel's item).
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder mOptions;
    private final WheelView mWheel1;
    private final WheelView mWheel2;
    private final WheelView mWheel3;
    private List<T> mItems1;
    private List<List<T>> mItems2;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.outSideCancelable);
        mOptions = builder;
        View content;
        if (builder.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(builder.layoutRes, null);
            if (builder.customListener != null) {
                builder.customListener.customLayout(content);
            }
        } else {
            // This default layout holds only the wheels, with no confirm or cancel button; in the
            // library the confirm button calls returnData, so here the caller must call it.
            LinearLayout row = new LinearLayout(context);
            for (String name : new String[]{"options1", "options2", "options3"}) {
                WheelView wheel = new WheelView(context);
                wheel.setId(idOf(context, name));
                row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            content = row;
        }
        mWheel1 = findWheel(content, "options1", 0);
        mWheel2 = findWheel(content, "options2", 1);
        mWheel3 = findWheel(content, "options3", 2);
        setContentView(content);
        setupWheel(mWheel1, builder.cyclic1);
        setupWheel(mWheel2, builder.cyclic2);
        setupWheel(mWheel3, builder.cyclic3);
        if (mWheel1 != null) {
            mWheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    updateSecondWheel(index, mOptions.restoreItem ? 0 : currentItem(mWheel2));
                }
            });
        }
    }

    /** The wheel with id name, else the index-th WheelView in the layout. */
    private static WheelView findWheel(View content, String name, int index) {
        int id = idOf(content.getContext(), name);
        View found = id == 0 ? null : content.findViewById(id);
        if (found instanceof WheelView) {
            return (WheelView) found;
        }
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(content, wheels);
        return index < wheels.size() ? wheels.get(index) : null;
    }

    private static void collectWheels(View view, List<WheelView> into) {
        if (view instanceof WheelView) {
            into.add((WheelView) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), into);
            }
        }
    }

    private void setupWheel(WheelView wheel, boolean cyclic) {
        if (wheel != null) {
            wheel.setTextSize(mOptions.textSizeContent);
            wheel.setItemsVisibleCount(mOptions.itemsVisibleCount);
            wheel.setCyclic(cyclic);
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        if (mWheel1 != null) {
            mWheel1.setItems(texts(options1Items));
            mWheel1.setCurrentItem(mOptions.option1);
        }
        if (mWheel2 != null) {
            mWheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        }
        if (mWheel3 != null) {
            // The third wheel is always hidden, since setPicker takes two levels here, unlike the
            // library, which also accepts a third list.
            mWheel3.setVisibility(View.GONE);
        }
        updateSecondWheel(currentItem(mWheel1), mOptions.option2);
    }

    private void updateSecondWheel(int first, int second) {
        if (mWheel2 == null || mItems2 == null) {
            return;
        }
        List<T> children = first >= 0 && first < mItems2.size() ? mItems2.get(first) : null;
        mWheel2.setItems(texts(children));
        mWheel2.setCurrentItem(second);
    }

    private static int currentItem(WheelView wheel) {
        return wheel == null ? 0 : wheel.getCurrentItem();
    }

    private static <E> List<String> texts(List<E> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (E item : items) {
                texts.add(String.valueOf(item));
            }
        }
        return texts;
    }

    /** Reports the wheels' current positions to the OnOptionsSelectListener. */
    public void returnData() {
        if (mOptions.optionsSelectListener != null) {
            // The View argument is always null here, where the library passes the view that was
            // clicked.
            mOptions.optionsSelectListener.onOptionsSelect(currentItem(mWheel1), currentItem(mWheel2), currentItem(mWheel3), null);
        }
    }
}
