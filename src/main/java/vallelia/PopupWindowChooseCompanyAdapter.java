/*
 * List adapter that shows one row per company membership, each with the company name, and marks
 * the row whose corp id equals the current corp id. It marks it with a highlight colour and a
 * visible state icon. The current id is given at construction and can be replaced through
 * notifySateChange, which redraws every visible row. Rows are recycled through a ViewHolder stored
 * in each row's tag.
 */
package vallelia;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cache.bean.CompanyUserMessage;

import com.zg.base_util.R;

import java.util.List;

public class PopupWindowChooseCompanyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so count and rows follow whatever the caller later puts in this list; it
     * must not be null because getCount reads its size.
     */
    private List<CompanyUserMessage> companyUserMessageList;
    /**
     * Compared with equals against each row's corp id, so it must be non-null whenever rows are
     * drawn.
     */
    private String currentCorpId;

    public PopupWindowChooseCompanyAdapter(Context context, List<CompanyUserMessage>  companyUserMessageList, String currentCorpId) {
        this.context = context;
        this.companyUserMessageList = companyUserMessageList;
        this.currentCorpId = currentCorpId;
    }

    /**
     * Swaps the selected corp id and asks the list to rebind, so the highlight and icon move to
     * the new company without rebuilding the adapter.
     */
    public void notifySateChange(String currentCorpId) {
        this.currentCorpId = currentCorpId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return companyUserMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return companyUserMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated only when no recycled view is offered; its two child views are
        // looked up once and cached in the tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_company_choose_in_open, null);
            TextView text = (TextView) convertView.findViewById(R.id.tv_name);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.img_state);
            viewHolder = new ViewHolder(text, imageView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CompanyUserMessage mCompanyUserMessage = companyUserMessageList.get(position);
        viewHolder.text.setText(mCompanyUserMessage.getCorp().getName());
        // A row matching the current corp gets the blue colour resource, every other row the grey
        // one; both branches set a colour so a recycled row never keeps a stale highlight.
        viewHolder.text.setTextColor(ContextCompat.getColor(context, currentCorpId.equals(mCompanyUserMessage.getCorpId())?R.color.color_4498F0:R.color.api_color_666666));
        // GONE rather than INVISIBLE, so non-selected rows take no space for the icon.
        viewHolder.imageView.setVisibility(currentCorpId.equals(mCompanyUserMessage.getCorpId())?View.VISIBLE:View.GONE);
        return convertView;
    }

    /**
     * Caches the name text and state icon of one inflated row.
     */
    class ViewHolder{
        private TextView text;
        private ImageView imageView;

        public ViewHolder(TextView text, ImageView imageView) {
            this.text = text;
            this.imageView = imageView;
        }
    }
}
