/*
 * A LinearLayout that inflates the label layout into itself and lets callers set its text through
 * setLabelTxt. All three constructors run the same setup, so the view works whether it is built in
 * code or from XML.
 */
package com.im.message_type.freetoshoot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zg.IM.R;

public class LabelView extends LinearLayout {
    TextView mTvLabel;

    public LabelView(Context context) {
        super(context);
        initView();
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's views as its children, which
        // lets findViewById below find cb_label.
        LayoutInflater.from(getContext()).inflate(R.layout.item_free_to_shoot_label, this);
        mTvLabel = findViewById(R.id.cb_label);
    }

    public void setLabelTxt(String label) {
        mTvLabel.setText(label);
    }
}
