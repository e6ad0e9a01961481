/*
 * Abstract base for gather screens that builds a collapsible search header and an empty-search
 * view. createHeaderView inflates the search bar, routes each text change to the toSearch hook and
 * the clear icon, and swaps the collapsed button for the input field when tapped. cancelSearch
 * later collapses the bar again, but only if the query is empty. The header's views live in
 * fields, so cancelSearch needs createHeaderView to have run first.
 */
package com.im.gather;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.im.base.IMContainerBaseFragment;
import com.zg.IM.R;

public abstract class GatherBaseFragment extends IMContainerBaseFragment {

    private EditText query;
    private ImageView clearSearch;
    private View headerSearch;
    private LinearLayout searchView, searchButtonView;

    /**
     * Called on every text change with the full query, including an empty string after clearing;
     * the default does nothing.
     */
    protected void toSearch(String content) {

    }

    /**
     * Returns null, so the base class builds no content view of its own.
     */
    @Override
    public View initView(LayoutInflater initView, ViewGroup container) {
        return null;
    }

    public View createHeaderView() {
        headerSearch = LayoutInflater.from(getContext()).inflate(R.layout.ease_search_bar, null);
        searchButtonView = headerSearch.findViewById(R.id.layout_button);
        searchView = headerSearch.findViewById(R.id.layout_search);
        query = headerSearch.findViewById(R.id.query);
        clearSearch = headerSearch.findViewById(R.id.search_clear);
        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // The clear icon shows only while the query has at least one character.
                clearSearch.setVisibility(str.length() > 0 ? View.VISIBLE : View.GONE);
                toSearch(str);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        query.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves every key to the EditText's normal handling.
                return false;
            }
        });
        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires onTextChanged, which hides the clear icon and calls toSearch with
                // an empty string.
                query.getText().clear();
            }
        });

        searchButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expands the bar, then focuses the field before opening the soft keyboard, so the
                // keyboard is shown for the query field.
                searchButtonView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                query.requestFocus();
                getParentActivity().getInputMethodManager().showSoftInput(query, 0);
            }
        });
        return headerSearch;
    }

    public void cancelSearch() {
        // A non-empty query keeps the field open, but the keyboard is hidden either way; query is
        // dereferenced without a check, so this throws if createHeaderView has not run.
        if (query.getText().toString().length() == 0) {
            if (searchView != null) {
                searchView.setVisibility(View.GONE);
            }
            if (searchButtonView != null) {
                searchButtonView.setVisibility(View.VISIBLE);
            }
        }
        getParentActivity().hideKeyboard();
    }

    public View createSearchEmptyView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.include_search_empty_view, null);
        // Inflated without a parent, so full width and wrap height are set here.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return inflate;
    }
}
