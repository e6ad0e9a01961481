/*
 * Base for the fragments of the message search screen: while its view is created, it ties each
 * fragment to the hosting SmartMessageSearchActivity, then lets subclasses build their binding in
 * initView and load data in initData. Navigation and back presses are passed up to that activity.
 * It also fills a URL template with the field values of a bean.
 */
package com.cyviro.smart_message.main_table.instant_message.message_search_view;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import util.StringUtils;
import util.toast.ToastUtil;

/**
 * 消息搜索模块所有Fragment的基Fragment
 */
public abstract class SmartSearchBaseFragment extends DialogFragment {
    private SmartMessageSearchActivity parentActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater's context must be a SmartMessageSearchActivity; any other host makes this
        // cast throw ClassCastException.
        parentActivity = (SmartMessageSearchActivity) inflater.getContext();
        ViewDataBinding binding = initView(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initData runs after initView has built the binding, and before the superclass handles
        // onActivityCreated.
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 设置bundle
     */
    public void setBundle(Bundle bundle) {
        setArguments(bundle);
    }

    /**
     * 初始化View
     */
    public abstract ViewDataBinding initView(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 切换Fragment
     */
    public void switchFragment(SmartSearchBaseFragment fragment, boolean isAddToBack) {
        if (parentActivity != null) {
            parentActivity.switchFragment(fragment, isAddToBack);
        }
    }

    /**
     * 获取父Activity
     */
    public SmartMessageSearchActivity getParentActivity() {
        return parentActivity;
    }

    /**
     * Without a parent activity a toast is shown instead of going back.
     */
    public void onBackPressed() {
        if (parentActivity != null) {
            parentActivity.onBackPressed();
        } else {
            ToastUtil.showToast("当前页面不可返回");
        }
    }

    /**
     * 组合应用内容详情的url
     */
    public String compoundAppContentDetailUrl(String url, Object bean) {
        // Pieces between @_MT markers that equal a declared field name of the bean are replaced by
        // that field's value; other pieces are kept as text. E.g. "detail?id=@_MTid@_MT&t=1" with
        // id 42 splits into "detail?id=", "id" and "&t=1", giving "detail?id=42&t=1". A null or
        // empty url gives null.
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        // A url without the marker comes back unchanged, even when bean is null.
        if (!url.contains("@_MT")) {
            return url;
        }

        try {
            Map<String, Object> allInstanceValueWithField = new LinkedHashMap<>();
            // Only fields declared by the bean's own class are read, not inherited ones; bean must
            // not be null once a marker is present.
            Class<?> clazz = bean.getClass();
            System.out.println(clazz);
            Field[] fields = clazz.getDeclaredFields();
            for (Field f : fields) {
                f.setAccessible(true);//对于private字段,需要开启对访问权限
                String k = f.getName();
                Object v = f.get(bean);
                // A null value is stored as an empty string, so the check below sees "" rather
                // than the text "null".
                if (v == null) {
                    v = "";
                }
                allInstanceValueWithField.put(k, v);
            }

            StringBuilder urlBuilder = new StringBuilder();
            String[] split = url.split("@_MT");
            for (int i = 0; i < split.length; i++) {
                if (allInstanceValueWithField.keySet().contains(split[i])) {
                    // The value is converted to its string form, so a referenced field of any type
                    // is accepted.
                    if (StringUtils.isEmpty(String.valueOf(allInstanceValueWithField.get(split[i])))) {//组成链接的某个字段为空，不传
                        return null;
                    }
                    urlBuilder.append(allInstanceValueWithField.get(split[i]));
                } else {
                    urlBuilder.append(split[i]);
                }
            }
            return urlBuilder.toString();
        } catch (IllegalAccessException e) {
            // A field that cannot be read shows a toast, and the method then returns null.
            ToastUtil.showToast("数据解析失败");
        }
        return null;
    }
}
