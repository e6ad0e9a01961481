/*
 * Shows a list of files and folders and lets the user pick files, up to a limit read from the
 * hosting activity. Each row is bound from a ZhiWenChooseFileBean. A type 2 bean is a folder: it
 * gets a folder icon and no checkbox or more button. Any other bean is a file: it gets an icon
 * chosen from its extension and, in choose mode, a checkbox that is ticked when its fid is in
 * chooseFileIdList. Tapping a checkbox or a file row adds or removes the file in the two selection
 * lists and then reports the change through ItemClickInterface, which must be set before a file
 * checkbox is tapped.
 */
package com.cyviro.smart_message.widget.zhi_wen.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyviro.smart_message.R;
import com.cyviro.smart_message.databinding.ZhiWenFileItemBinding;
import com.cyviro.smart_message.widget.zhi_wen.ZhiWenChooseFileActivity;
import com.cyviro.smart_message.widget.zhi_wen.ZhiWenChooseFileBean;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

/**
 * 选择文件adapter
 */
public class ZhiWenChooseFileAdapter extends RecyclerView.Adapter<ZhiWenChooseFileAdapter.ViewHolder> {

    private Context context;
    private List<ZhiWenChooseFileBean> dataList = new ArrayList<>();
    /**
     * Selected beans, kept in step with chooseFileIdList: every toggle adds to or removes from
     * both lists together.
     */
    private List<ZhiWenChooseFileBean> chooseDataList = new ArrayList<>();
    /**
     * Selection is checked by fid, so a bean whose fid is already here shows as selected even if
     * it is a different object.
     */
    private List<String> chooseFileIdList = new ArrayList<>();//已选择文件的id
    /**
     * When false, file rows show no checkbox and row taps on files do nothing.
     */
    private boolean isChoose;
    private ItemClickInterface itemClickInterface;
    private int chooseLimit;//文件选择的数量限制

    /**
     * The context is cast to ZhiWenChooseFileActivity, so it must be that activity. The limit is
     * read only once, here.
     */
    public ZhiWenChooseFileAdapter(Context context, boolean isChoose) {
        this.context = context;
        this.isChoose = isChoose;
        this.chooseLimit = ((ZhiWenChooseFileActivity) context).getChooseFileNum();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ZhiWenFileItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.zhi_wen_file_item, parent, false);
        return new ViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every view state is set on both branches, because recycled holders keep whatever the
        // previous bean left behind.
        ZhiWenChooseFileBean bean = dataList.get(position);
        if (bean.getType() == 2) {//文件夹
            holder.itemBinding.checkBtn.setVisibility(View.GONE);
            holder.itemBinding.fileLogo.setImageResource(R.drawable.file);
            holder.itemBinding.imgMore.setVisibility(View.GONE);
        } else {
            holder.itemBinding.imgMore.setVisibility(View.VISIBLE);
            // Views carry the bean as a tag, so the click handlers read the bean of the current
            // binding rather than one captured earlier.
            holder.itemBinding.imgMore.setTag(bean);
            if (isChoose) {
                holder.itemBinding.checkBtn.setVisibility(View.VISIBLE);
                // The box is set both ways, so a recycled row never keeps a tick from another
                // file.
                if (chooseFileIdList.contains(bean.getFid())) {
                    holder.itemBinding.checkBtn.setChecked(true);
                } else {
                    holder.itemBinding.checkBtn.setChecked(false);
                }
                holder.itemBinding.checkBtn.setTag(bean);
            } else {
                holder.itemBinding.checkBtn.setVisibility(View.GONE);
            }
            setFileIcon(holder.itemBinding.fileLogo, bean.getName());
        }
        holder.itemBinding.tvFileName.setText(bean.getName());
        holder.itemBinding.tvFileSize.setText(bean.getSizeFormat());
        holder.itemBinding.tvFileDay.setText(bean.getFileDay());
        holder.itemBinding.tvFileTime.setText(bean.getFileTime());
        // Hides the divider under the last item of its period.
        holder.itemBinding.bottomLine.setVisibility(bean.isLastInFilePeriod() ? View.GONE : View.VISIBLE);
        holder.itemBinding.layoutItem.setTag(bean);
        // A new listener is attached on each bind, replacing the one from the previous binding of
        // this holder.
        holder.itemBinding.checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhiWenChooseFileBean bean = (ZhiWenChooseFileBean) v.getTag();
                // Folders never show a checkbox, so this return only guards a tag that holds a
                // folder.
                if (bean.getType() == 2) {
                    return;
                }
                if (!chooseFileIdList.contains(bean.getFid())) {
                    // A CheckBox toggles itself before onClick runs. For example, with a limit of
                    // 3 and 3 ids already chosen, tapping a fourth box ticks it; the toast shows
                    // and setChecked(false) clears the tick again.
                    if (chooseFileIdList.size() >= chooseLimit) {
                        Toast.makeText(context, "最多只能选择" + chooseLimit + "个文件", Toast.LENGTH_SHORT).show();
                        holder.itemBinding.checkBtn.setChecked(false);
                    } else {
                        chooseDataList.add(bean);
                        chooseFileIdList.add(bean.getFid());
                        itemClickInterface.addChooseFileList(bean, bean.getFid());
                        holder.itemBinding.checkBtn.setChecked(true);
                    }
                } else {
                    // List.remove(Object) drops the first element equal to the bean, and the
                    // String overload drops the first equal id.
                    chooseDataList.remove(bean);
                    chooseFileIdList.remove(bean.getFid());
                    itemClickInterface.deleteChooseFileList(bean, bean.getFid());
                    holder.itemBinding.checkBtn.setChecked(false);
                }
            }
        });
        holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the checkbox handler, this one does nothing when no listener is set, so
                // folders cannot be opened without one.
                if (itemClickInterface != null){//RecyclerView点击事件
                    ZhiWenChooseFileBean bean = (ZhiWenChooseFileBean) v.getTag();
                    if (bean.getType() == 2){//文件夹
                        itemClickInterface.nextFolder(bean.getFid(),bean.getName());
                        return;
                    }
                    // The folder check comes first, so folders can still be opened when the
                    // adapter is not in choose mode.
                    if (!isChoose){//不是选择文件
                        return;
                    }
                    if (!chooseFileIdList.contains(bean.getFid())) {//选中
                        // Here the limit case only shows the toast, because a row tap does not
                        // change the checkbox.
                        if (chooseFileIdList.size() >= chooseLimit) {
                            Toast.makeText(context, "最多只能选择" + chooseLimit + "个文件", Toast.LENGTH_SHORT).show();
                        } else {
                            chooseDataList.add(bean);
                            chooseFileIdList.add(bean.getFid());
                            itemClickInterface.addChooseFileList(bean, bean.getFid());
                            holder.itemBinding.checkBtn.setChecked(true);
                        }
                    } else {//取消选中
                        chooseDataList.remove(bean);
                        chooseFileIdList.remove(bean.getFid());
                        itemClickInterface.deleteChooseFileList(bean, bean.getFid());
                        holder.itemBinding.checkBtn.setChecked(false);
                    }
                }
            }
        });
        // Only file rows show this button; folders hide it in onBindViewHolder.
        holder.itemBinding.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickInterface != null){
                    ZhiWenChooseFileBean bean = (ZhiWenChooseFileBean) v.getTag();
                    itemClickInterface.moreClick(bean);
                }
            }
        });
    }

    /**
     * Picks the icon from the text after the last dot. For example, "a.b.pdf" gives "pdf" and the
     * pdf icon. An empty or missing name, a name without a dot, or a name ending in a dot (giving
     * the suffix "") all get the unknown icon.
     */
    private void setFileIcon(ImageView imageView, String fileName){
        if (StringUtils.isEmpty(fileName)){
            imageView.setImageResource(R.drawable.file_unknown);
            return;
        }
        if (fileName.contains(".")) {//有后缀名
            int dotIndex = fileName.lastIndexOf(".");
            String suffix = fileName.substring(dotIndex + 1, fileName.length());
            // Only the listed spellings match. For example, "Report.Pdf" gives "Pdf", which falls
            // to default and shows the unknown icon. "Ai" is the one mixed-case spelling listed.
            switch (suffix){//区分大小写
                case "ai":
                case "AI":
                case "Ai"://ai
                    imageView.setImageResource(R.drawable.file_icon_ai);
                    break;
                case "arm"://arm
                case "ARM":
                    imageView.setImageResource(R.drawable.file_icon_arm);
                    break;
                case "css"://css
                case "CSS":
                    imageView.setImageResource(R.drawable.file_icon_css);
                    break;
                case "doc"://doc
                case "docx"://docx
                case "DOC"://doc
                case "DOCX"://docx
                    imageView.setImageResource(R.drawable.file_icon_doc);
                    break;
                case "eps"://eps
                case "EPS":
                    imageView.setImageResource(R.drawable.file_icon_eps);
                    break;
                case "gif"://gif
                case "GIF"://gif
                    imageView.setImageResource(R.drawable.file_icon_gif);
                    break;
                case "html"://html
                case "HTML":
                    imageView.setImageResource(R.drawable.file_icon_html);
                    break;
                case "jpg"://jpg
                case "JPG"://jpg
                    imageView.setImageResource(R.drawable.file_icon_jpg);
                    break;
                case "json"://json
                case "JSON"://json
                    imageView.setImageResource(R.drawable.file_icon_json);
                    break;
                case "mp3"://mp3
                case "MP3"://mp3
                    imageView.setImageResource(R.drawable.file_icon_mp3);
                    break;
                case "mp4"://mp4
                case "MP4"://mp4
                    imageView.setImageResource(R.drawable.file_icon_mp4);
                    break;
                case "pdf"://pdf
                case "PDF"://pdf
                    imageView.setImageResource(R.drawable.file_icon_pdf);
                    break;
                case "png"://png
                case "PNG"://png
                    imageView.setImageResource(R.drawable.file_icon_png);
                    break;
                case "ppt"://ppt
                case "PPT"://ppt
                case "pptx"://pptx
                case "PPTX"://pptx
                    imageView.setImageResource(R.drawable.file_icon_ppt);
                    break;
                case "txt"://txt
                case "TXT"://txt
                    imageView.setImageResource(R.drawable.file_icon_txt);
                    break;
                case "vid"://vid
                case "VID"://vid
                    imageView.setImageResource(R.drawable.file_icon_vid);
                    break;
                case "wav"://wav
                case "WAV"://wav
                    imageView.setImageResource(R.drawable.file_icon_wav);
                    break;
                case "xls"://xls
                case "xlsx"://xlsx
                case "XLS":
                case "XLSX":
                    imageView.setImageResource(R.drawable.file_icon_xls);
                    break;
                case "xml"://xml
                case "XML"://xml
                    imageView.setImageResource(R.drawable.file_icon_xml);
                    break;
                // Both zip and rar archives share the zip icon.
                case "zip"://zip
                case "rar"://rar
                case "ZIP"://zip
                case "RAR"://rar
                    imageView.setImageResource(R.drawable.file_icon_zip);
                    break;
                default:
                    imageView.setImageResource(R.drawable.file_unknown);
                    break;
            }
        }else {//没有后缀名
            imageView.setImageResource(R.drawable.file_unknown);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Keeps the caller's list object itself, so a later addDataList appends into that same list.
     */
    public void setDataList(List<ZhiWenChooseFileBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and redraws all rows. Any fid already chosen is shown ticked in
     * the new rows too.
     */
    public void addDataList(List<ZhiWenChooseFileBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Shares both lists with the caller, so toggles made here are visible through the caller's
     * references. This does not call notifyDataSetChanged, so visible rows keep their ticks until
     * they are rebound.
     */
    public void setChooseDataList(List<ZhiWenChooseFileBean> chooseDataList, List<String> chooseFileIdList) {
        this.chooseDataList = chooseDataList;
        this.chooseFileIdList = chooseFileIdList;
    }

    public void setItemClickInterface(ItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    /**
     * Holds the data-binding object so onBindViewHolder can reach the row's views without repeated
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ZhiWenFileItemBinding itemBinding;

        public ViewHolder(ZhiWenFileItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * Callbacks to the host. The add and delete callbacks run after the adapter has updated its
     * own lists. nextFolder receives the folder's fid and name, and moreClick receives a file's
     * bean.
     */
    public interface ItemClickInterface {
        void addChooseFileList(ZhiWenChooseFileBean bean, String fid);

        void deleteChooseFileList(ZhiWenChooseFileBean bean, String fid);

        void nextFolder(String fid,String name);

        void moreClick(ZhiWenChooseFileBean fileBean);
    }
}
