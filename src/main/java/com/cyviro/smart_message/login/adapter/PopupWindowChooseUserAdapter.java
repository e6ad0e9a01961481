/*
 * Shows saved login accounts in a popup list, one row per telephone number with a delete icon, and
 * colours the chosen row with the primary colour. getView inflates each row once and attaches its
 * two click listeners at that time. Every bind then stores the row's current LoginUserInfo as the
 * tag on both the text and the icon, so the listeners report whatever item the reused row shows
 * now. Clicks go to an optional ItemClickListener and are ignored while none is set.
 */
package com.cyviro.smart_message.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;

import greendao.bean_dao.LoginUserInfo;

import java.util.List;

public class PopupWindowChooseUserAdapter extends BaseAdapter {
    private Context context;
    private List<LoginUserInfo> loginUserInfos;
    /**
     * Index of the highlighted row, compared against each position in getView; a value matching no
     * index, such as -1, highlights nothing.
     */
    private int choosePosition;
    private ItemClickListener itemClickListener;

    public PopupWindowChooseUserAdapter(Context context, List<LoginUserInfo> loginUserInfos, int choosePosition) {
        this.context = context;
        this.loginUserInfos = loginUserInfos;
        this.choosePosition = choosePosition;
    }

    /**
     * Moves the highlight and redraws every visible row, because getView recomputes the colour
     * from choosePosition on each bind.
     */
    public void notifySateChange(int position) {
        this.choosePosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return loginUserInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return loginUserInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Listeners are attached only when a row is first created; recycled rows keep them and get
        // new data through the tags below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_user_choose, null);
            final TextView tvNumber = view.findViewById(R.id.tv_telephone);
            ImageView imgDelete = view.findViewById(R.id.img_delete);
            viewHolder = new ViewHolder(tvNumber, imgDelete);
            view.setTag(viewHolder);
            tvNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Reads the item from the clicked view's tag rather than a position, so
                        // the value set by the latest bind is used.
                        itemClickListener.choose((LoginUserInfo) view.getTag());
                    }
                }
            });
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.delete((LoginUserInfo) view.getTag());
                    }
                }
            });
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        LoginUserInfo loginUserInfo = loginUserInfos.get(i);
        viewHolder.text.setText(loginUserInfo.getTelephone());
        viewHolder.text.setTag(loginUserInfo);
        // For choosePosition 2, row 2 gets R.color.primary and rows 0, 1, 3 get
        // R.color.color_333333.
        viewHolder.text.setTextColor(App.getContext().getResources().getColor(choosePosition == i ? R.color.primary : R.color.color_333333));
        viewHolder.imageView.setTag(loginUserInfo);
        return view;
    }

    /**
     * Caches the two child views in the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        private TextView text;
        private ImageView imageView;

        public ViewHolder(TextView text, ImageView imageView) {
            this.text = text;
            this.imageView = imageView;
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Implemented by the popup's owner; choose fires from the number text and delete from the
     * icon.
     */
    public interface ItemClickListener {
        void choose(LoginUserInfo loginUserInfo);

        void delete(LoginUserInfo loginUserInfo);
    }
}
