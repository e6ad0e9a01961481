/*
 * Shows a list of files and folders as RecyclerView rows and lets the user pick files up to a
 * limit taken from the hosting ZhiWenChooseFileActivity. Each bound row reads its bean from view
 * tags, so clicks act on the bean last bound to that row. Selections update chooseDataList and
 * chooseFileIdList and are then reported through ItemClickInterface. Rows whose type is 2 act as
 * folders: they cannot be selected, and clicking one asks the listener to open it. The interface
 * must be set before any checkbox click, because that listener calls it without a null check.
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
import com.cyviro.smart_message.databinding.ZhiWenSearchFileItemBinding;
import com.cyviro.smart_message.widget.zhi_wen.ZhiWenChooseFileActivity;
import com.cyviro.smart_message.widget.zhi_wen.ZhiWenChooseFileBean;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

public class ZhiWenSearchFileAdapter extends RecyclerView.Adapter<ZhiWenSearchFileAdapter.ViewHolder> {

    private Context context;

    /**
     * Rows currently shown; setDataList swaps in the caller's list object, and addDataList then
     * appends to that same object.
     */
    private List<ZhiWenChooseFileBean> dataList = new ArrayList<>(); //显示的列表

    /**
     * Selected beans, kept in step with chooseFileIdList; after setChooseDataList these are the
     * caller's own list objects, so the adapter's adds and removes change the caller's lists too.
     */
    private List<ZhiWenChooseFileBean> chooseDataList = new ArrayList<>();//选择的列表

    /**
     * Fids of selected files; membership here, not the bean list, decides a row's checked state
     * and whether the limit is reached.
     */
    private List<String> chooseFileIdList = new ArrayList<>();//已选择的ID列表

    private ItemClickInterface itemClickInterface;

    private int chooseLimit;

    /**
     * The context must be a ZhiWenChooseFileActivity, or the cast throws ClassCastException; the
     * limit is read once here, so later changes in the activity are not seen.
     */
    public ZhiWenSearchFileAdapter(Context context) {
        this.context = context;
        chooseLimit = ((ZhiWenChooseFileActivity)context).getChooseFileNum();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ZhiWenSearchFileItemBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.zhi_wen_search_file_item, parent, false);
        return new ViewHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so every visual field below is reset on each bind rather than only
        // set when it differs from a default.
        final ZhiWenChooseFileBean bean = dataList.get(position);
        // Type 2 marks a folder: it gets a fixed folder icon and no checkbox or more button, and
        // its more button is never tagged.
        if (bean.getType()==2){
            holder.itemBinding.checkBtn.setVisibility(View.GONE);
            holder.itemBinding.fileLogo.setImageResource(R.drawable.file);
            holder.itemBinding.imgMore.setVisibility(View.GONE);
        }else {
            holder.itemBinding.checkBtn.setVisibility(View.VISIBLE);
            setFileIcon(holder.itemBinding.fileLogo,bean.getName());
            holder.itemBinding.imgMore.setVisibility(View.VISIBLE);
            holder.itemBinding.imgMore.setTag(bean);
        }
        holder.itemBinding.checkBtn.setVisibility(bean.getType()==2?View.GONE:View.VISIBLE);
        holder.itemBinding.tvFileName.setText(bean.getName());
        holder.itemBinding.tvFileSize.setText(bean.getSizeFormat());
        holder.itemBinding.tvFileDay.setText(bean.getFileDay());
        holder.itemBinding.tvFileTime.setText(bean.getFileTime());
        // The checked state is recomputed from the fid list on each bind so a recycled holder does
        // not keep the check mark of the bean it showed before.
        if (chooseFileIdList.contains(bean.getFid())){
            holder.itemBinding.checkBtn.setChecked(true);
        }else {
            holder.itemBinding.checkBtn.setChecked(false);
        }
        // Beans are stored as view tags so the listeners below read the bean bound at click time
        // instead of relying on a position captured earlier.
        holder.itemBinding.layoutItem.setTag(bean);
        holder.itemBinding.checkBtn.setTag(bean);
        //复选框添加点击事件
        holder.itemBinding.checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhiWenChooseFileBean bean = (ZhiWenChooseFileBean) v.getTag();
                if (bean.getType()==2){
                    return;
                }
                //判断checkbox选择的列表中是否有当前项，有则移除，没有则添加
                if (!chooseFileIdList.contains(bean.getFid())){
                    // A CompoundButton flips its own checked state before this listener runs, so
                    // when the limit is reached the box is unchecked again; e.g. with chooseLimit
                    // 3 and three fids stored, a fourth click shows the toast and leaves the box
                    // unchecked.
                    if (chooseFileIdList.size()>=chooseLimit){
                        Toast.makeText(context, "最多只能选择"+chooseLimit+"个文件", Toast.LENGTH_SHORT).show();
                        holder.itemBinding.checkBtn.setChecked(false);
                    }else {
                        // Both local lists are updated before the listener is told, so the
                        // listener sees the new selection already applied.
                        chooseDataList.add(bean);
                        chooseFileIdList.add(bean.getFid());
                        itemClickInterface.addChooseFileList(bean,bean.getFid());
                        holder.itemBinding.checkBtn.setChecked(true);
                    }
                }else {
                    // The bean is removed by equals and the fid by String equality, and both
                    // removals happen before the listener is told.
                    chooseDataList.remove(bean);
                    chooseFileIdList.remove(bean.getFid());
                    itemClickInterface.deleteChooseFileList(bean,bean.getFid());
                    holder.itemBinding.checkBtn.setChecked(false);
                }
            }
        });
        //列表项添加点击事件
        holder.itemBinding.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=itemClickInterface){
                    ZhiWenChooseFileBean bean = (ZhiWenChooseFileBean) v.getTag();
                    // A folder click opens the folder through the listener and skips all selection
                    // logic.
                    if (bean.getType()==2){   //文件夹直接进入
                        itemClickInterface.chooseFile(bean.getFid(),bean.getName());
                        return;
                    }
                    //判断checkbox选择的列表中是否有当前项，有则移除，没有则添加
                    if (!chooseFileIdList.contains(bean.getFid())){
                        // A row click does not toggle the checkbox itself, so at the limit only
                        // the toast is needed and no checked state has to be restored.
                        if (chooseFileIdList.size()>=chooseLimit){
                            Toast.makeText(context, "最多只能选择"+chooseLimit+"个文件", Toast.LENGTH_SHORT).show();
                        }else {
                            chooseDataList.add(bean);
                            chooseFileIdList.add(bean.getFid());
                            itemClickInterface.addChooseFileList(bean,bean.getFid());
                            // The checkbox is set by hand here to mirror the new selection,
                            // because the click landed on the row and not on the box.
                            holder.itemBinding.checkBtn.setChecked(true);
                        }
                    }else {
                        chooseDataList.remove(bean);
                        chooseFileIdList.remove(bean.getFid());
                        itemClickInterface.deleteChooseFileList(bean,bean.getFid());
                        holder.itemBinding.checkBtn.setChecked(false);
                    }

                }
            }
        });
        //更多按钮
        holder.itemBinding.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button is visible only for non-folder rows, whose tag is set at bind,
                // so the tag holds a file bean here.
                if (null!=itemClickInterface){
                    ZhiWenChooseFileBean bean = (ZhiWenChooseFileBean) v.getTag();
                    itemClickInterface.moreClick(bean);
                }
            }
        });
    }




    /**
     * Picks an icon from the text after the last dot, matched case-sensitively against the listed
     * spellings only; e.g. "a.b.PDF" gives "PDF" and the pdf icon, while "photo.Jpg" matches no
     * case and gets the unknown icon.
     */
    private void setFileIcon(ImageView imageView,String fileName) {
        // A name that StringUtils.isEmpty reports as empty gets the unknown icon at once.
        if (StringUtils.isEmpty(fileName)){
            imageView.setImageResource(R.drawable.file_unknown);
            return;
        }else {
            if (fileName.contains(".")){
                int lastIndex = fileName.lastIndexOf(".");
                // For a name ending in a dot, such as "notes.", the substring is empty and falls
                // through to the default case.
                String substring = fileName.substring(lastIndex + 1, fileName.length());
                switch(substring){
                    case "ai":
                    case "AI":
                    case "Ai":
                        imageView.setImageResource(R.drawable.file_icon_ai);
                        break;
                    case "arm":
                    case "ARM":
                        imageView.setImageResource(R.drawable.file_icon_arm);
                        break;
                    case "css":
                    case "CSS":
                        imageView.setImageResource(R.drawable.file_icon_css);
                        break;
                    case "doc":
                    case "docx":
                    case "DOC":
                    case "DOCX":
                        imageView.setImageResource(R.drawable.file_icon_doc);
                        break;
                    case "eps":
                    case "EPS":
                        imageView.setImageResource(R.drawable.file_icon_eps);
                        break;
                    case "gif":
                    case "GIF":
                        imageView.setImageResource(R.drawable.file_icon_gif);
                        break;
                    case "html":
                    case "HTML":
                        imageView.setImageResource(R.drawable.file_icon_html);
                        break;
                    case "jpg":
                    case "JPG":
                        imageView.setImageResource(R.drawable.file_icon_jpg);
                        break;
                    case "json":
                    case "JSON":
                        imageView.setImageResource(R.drawable.file_icon_json);
                        break;
                    case "mp3":
                    case "MP3":
                        imageView.setImageResource(R.drawable.file_icon_mp3);
                        break;
                    case "mp4":
                    case "MP4":
                        imageView.setImageResource(R.drawable.file_icon_mp4);
                        break;
                    case "pdf":
                    case "PDF":
                        imageView.setImageResource(R.drawable.file_icon_pdf);
                        break;
                    case "png":
                    case "PNG":
                        imageView.setImageResource(R.drawable.file_icon_png);
                        break;
                    case "ppt":
                    case "pptx":
                    case "PPT":
                    case "PPTX":
                        imageView.setImageResource(R.drawable.file_icon_ppt);
                        break;
                    case "txt":
                    case "TXT":
                        imageView.setImageResource(R.drawable.file_icon_txt);
                        break;
                    case "vid":
                    case "VID":
                        imageView.setImageResource(R.drawable.file_icon_vid);
                        break;
                    case "wav":
                    case "WAV":
                        imageView.setImageResource(R.drawable.file_icon_wav);
                        break;
                    case "xls":
                    case "xlsx":
                    case "XLS":
                    case "XLSX":
                        imageView.setImageResource(R.drawable.file_icon_xls);
                        break;
                    case "xml":
                    case "XML":
                        imageView.setImageResource(R.drawable.file_icon_xml);
                        break;
                    case "zip":
                    case "ZIP":
                    case "rar":
                    case "RAR":
                        imageView.setImageResource(R.drawable.file_icon_zip);
                        break;
                    default:
                        imageView.setImageResource(R.drawable.file_unknown);
                        break;
                }
            }else {
                // A name with no dot at all has no extension to match, so it gets the unknown
                // icon.
                imageView.setImageResource(R.drawable.file_unknown);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private ZhiWenSearchFileItemBinding itemBinding;
        public ViewHolder(ZhiWenSearchFileItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * Stores the given list object itself rather than a copy, then redraws every row.
     */
    public void setDataList(List<ZhiWenChooseFileBean> list){
        this.dataList = list;
        notifyDataSetChanged();

    }

    /**
     * Appends into the current list, which may be a list object the caller passed to setDataList,
     * and then redraws every row.
     */
    public void addDataList(List<ZhiWenChooseFileBean> list){
        dataList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Both lists are expected to describe the same selection in step, since binding checks only
     * the fid list while removals touch both; no redraw is requested, so rows already bound keep
     * their check marks until their next bind.
     */
    public void setChooseDataList(List<ZhiWenChooseFileBean> chooseList ,List<String> choosId){
        this.chooseDataList = chooseList;
        this.chooseFileIdList = choosId;
    }

    public void setItemClickInterface(ItemClickInterface itemClickInterface){
        this.itemClickInterface = itemClickInterface;
    }

    public interface ItemClickInterface{

        /**
         * Called after a file is added to the selection; data carries the bean's fid.
         */
        void addChooseFileList(ZhiWenChooseFileBean bean,String data);

        /**
         * Called after a file is removed from the selection; data carries the bean's fid.
         */
        void deleteChooseFileList(ZhiWenChooseFileBean bean,String data);

        /**
         * Called with a folder's fid and name when a folder row is clicked.
         */
        void chooseFile(String id, String name);

        /**
         * Called with the row's file bean when its more button is clicked.
         */
        void moreClick(ZhiWenChooseFileBean bean);
    }
}
