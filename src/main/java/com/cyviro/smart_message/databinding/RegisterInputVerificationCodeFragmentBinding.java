/*
 * Exposes eight views of the register_input_verification_code_fragment layout: four EditTexts, a
 * RelativeLayout and three TextViews. The static inflate methods create the tree, and the bind
 * methods wrap an existing root. The methods without a component use DataBindingUtil's default and
 * delegate to the deprecated overloads. Those resolve the layout id through ViewDataBinding into
 * the concrete subclass that fills these final fields through the protected constructor.
 */
package com.cyviro.smart_message.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.smart_message.R;

public abstract class RegisterInputVerificationCodeFragmentBinding extends ViewDataBinding {

    /**
     * et1 to et4 are four separate EditText views, each with its own id.
     */
    public final EditText et1;

    public final EditText et2;

    public final EditText et3;

    public final EditText et4;

    public final RelativeLayout layoutBtnBack;

    public final TextView tvGetNewCode;

    public final TextView tvSeconds;

    public final TextView tvTips;

    /**
     * Assigns each view once; the fields are final, so a binding always refers to the same views.
     */
    protected RegisterInputVerificationCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText et1, EditText et2, EditText et3, EditText et4, RelativeLayout layoutBtnBack, TextView tvGetNewCode, TextView tvSeconds, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.et1 = et1;
        this.et2 = et2;
        this.et3 = et3;
        this.et4 = et4;
        this.layoutBtnBack = layoutBtnBack;
        this.tvGetNewCode = tvGetNewCode;
        this.tvSeconds = tvSeconds;
        this.tvTips = tvTips;
    }

    public static RegisterInputVerificationCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Default-component path for inflating into a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterInputVerificationCodeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<RegisterInputVerificationCodeFragmentBinding>inflateInternal(inflater, R.layout.register_input_verification_code_fragment, root, attachToRoot, component);
    }

    public static RegisterInputVerificationCodeFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterInputVerificationCodeFragmentBinding inflate(LayoutInflater inflater, Object component) {
        // Null parent and attachToRoot false, so the tree comes back unattached.
        return ViewDataBinding.<RegisterInputVerificationCodeFragmentBinding>inflateInternal(inflater, R.layout.register_input_verification_code_fragment, null, false, component);
    }

    public static RegisterInputVerificationCodeFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterInputVerificationCodeFragmentBinding bind(View view, Object component) {
        // Reuses the given view tree instead of inflating; the view should be this layout's root.
        return (RegisterInputVerificationCodeFragmentBinding)bind(component, view, R.layout.register_input_verification_code_fragment);
    }
}
