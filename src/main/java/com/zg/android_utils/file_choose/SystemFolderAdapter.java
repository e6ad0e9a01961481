/*
 * Shows the entries of one directory in a RecyclerView, turning each entry map (keys such as
 * fIsDir, fName, fPath, fSize, fTime, fFileType) into either a folder row or a file row with a
 * checkbox. The host passes in the rows, the parent path and the current selection through
 * setMemberList, and later refreshes the selection and its byte total with upData. Folder taps and
 * the back row are forwarded to HandleOnclickListener. File taps add or remove the entry in the
 * shared selection list, limited by a total-size cap and a count cap, and report the list back
 * through onRadioClick.
 */
package com.zg.android_utils.file_choose;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zg.android_utils.util_common.SquareImageView;
import com.zg.basis_function_api.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SystemFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Rows in display order. setMemberList replaces this with the caller's list by reference, so
     * every bind reads whatever that list holds at the time.
     */
    private List<Map<String, Object>> folderList=new ArrayList<>();
    /**
     * Selection list shared with the caller. contains and remove use Map equality, so a row counts
     * as chosen when an equal map is in the list, not only when it is the same object.
     */
    private List<Map<String, Object>> chooseFileList=new ArrayList<>();
    /**
     * FolderItem and FileItem are the view-type codes that getItemViewType returns and
     * onCreateViewHolder switches on.
     */
    private final int FolderItem =0;
    private final int FileItem =1;
    private HandleOnclickListener itemClickListener;
    private String parentPath;
    /**
     * Byte total of the current selection as last supplied by the caller. The click handlers add
     * only the candidate's size to it to test the cap and never change it themselves.
     */
    private long chooseSize;
    /**
     * Gives two decimals: 1536 bytes becomes 1536 / 1024 = 1.5 and is shown as "1.50".
     */
    private DecimalFormat df =new  DecimalFormat("#.00");
    /**
     * Count cap. This default applies only until setMemberList supplies a value.
     */
    private int chooseLimit=9;
    private int limitValue=200*1024*1024;
    private String limitValueTip="200M";

    public SystemFolderAdapter(Context context){
        this.mContext=context;
        // Both size defaults are replaced here from resources. The tip text is shown in the toast
        // and is separate from the integer, so the two resources have to describe the same limit.
        limitValue=mContext.getResources().getInteger(R.integer.media_size_limit_value);
        limitValueTip=mContext.getResources().getString(R.string.media_size_limit_tip);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than FolderItem produces a file row.
        switch (viewType){
            case FolderItem:
                View FolderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_folder, parent, false);
                return new FolderViewHolder(FolderView);
            default:
                View FileView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
                return new FileViewHolder(FileView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The entry map is captured as final so the listeners created below act on this row.
        // Holders are recycled, so every listener and visibility is set again on each bind.
        final Map<String, Object> item = folderList.get(position);
        if ((boolean)folderList.get(position).get("fIsDir")){
            FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
            // The back row appears only on the first row, and only when a parent path exists. Both
            // branches set visibility, so a recycled holder never keeps a back row from its
            // previous position.
            if (position==0&&parentPath!=null){
                folderViewHolder.backItem.setVisibility(View.VISIBLE);
            }else {
                folderViewHolder.backItem.setVisibility(View.GONE);
            }
            folderViewHolder.backItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null){
                        itemClickListener.onGoBackClick(parentPath,true);
                    }
                }
            });
                folderViewHolder.folderName.setText(item.get("fName").toString());
                // The count is child folders plus child files: 3 and 5 give "( 8 )". Both values
                // must be stored as Integer for these casts to work.
                folderViewHolder.childNum.setText("( "+((int)item.get("fSonDirs")+(int)((item.get("fSonFiles"))))+" )");
                folderViewHolder.folderItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener!=null){
                            // Passes this folder's path so the listener can open it.
                            itemClickListener.onNextClick(item.get("fPath").toString());
                        }
                    }
                });
        }else {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            if (position==0&&parentPath!=null){
                fileViewHolder.backItem.setVisibility(View.VISIBLE);
            }else {
                fileViewHolder.backItem.setVisibility(View.GONE);
            }

            fileViewHolder.fileName.setText(item.get("fName").toString());
            // fTime must be a Long holding epoch milliseconds. It is formatted in the device's
            // default time zone.
            String date=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format((long)item.get("fTime"));
            fileViewHolder.fileTime.setText(date);
            String sizeStr=item.get("fSize").toString();
            // Only numeric sizes are parsed. The non-numeric marker string is shown unchanged.
            if (!sizeStr.equals("未知大小")){
                long sizeLong=Long.valueOf(item.get("fSize").toString());
                // Each threshold picks a unit. For example, 5242880 bytes is not below 1048576 but
                // is below 1073741824, so it becomes 5242880 / 1048576 = 5.0 and is shown as
                // "5.00MB".
                if (sizeLong<1024){
                    sizeStr=sizeLong+"B";
                }else if (sizeLong<1024*1024){
                    sizeStr=df.format(sizeLong/1024.00)+"KB";
                }else if (sizeLong<1024*1024*1024){
                    sizeStr=df.format(sizeLong/(1024.00*1024.00))+"MB";
                }else {
                    sizeStr=df.format(sizeLong/(1024.00*1024.00*1024.00))+"GB";
                }
            }
            fileViewHolder.fileSize.setText(sizeStr);

            // The checkbox is set on every bind, including the empty-selection case, because a
            // recycled holder would otherwise keep the previous row's check state.
            if (chooseFileList!=null&& chooseFileList.size()!=0){
                if (chooseFileList.contains(item)){
                    fileViewHolder.radioButton.setChecked(true);
                }else {
                    fileViewHolder.radioButton.setChecked(false);
                }
            }else {
                fileViewHolder.radioButton.setChecked(false);
            }

            fileViewHolder.backItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null){
                        itemClickListener.onGoBackClick(parentPath,true);
                    }
                }
            });
            // Tapping the checkbox toggles selection. Removing is never blocked. Adding first
            // tests the size cap and then the count cap. If either check fails, the box is
            // unchecked again, because the CheckBox has already flipped itself on click.
            fileViewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null){
                        if (!chooseFileList.contains(item)){
                            // Rows with the unknown-size marker skip this check. Example:
                            // chooseSize 150 MiB plus a 60 MiB file is 210 MiB; with a 200 MiB
                            // limit the file is rejected.
                            if (!item.get("fSize").toString().contains("未知大小")&&chooseSize+Long.valueOf(item.get("fSize").toString())>limitValue){
                                Toast.makeText(mContext,"已选择的文件大小不能大于"+limitValueTip,Toast.LENGTH_SHORT).show();
                                fileViewHolder.radioButton.setChecked(false);
                                return;
                            }

                            if (chooseFileList.size()>=chooseLimit&&!chooseFileList.contains(item)){
                                Toast.makeText(mContext,"最多只能选择"+chooseLimit+"个文件",Toast.LENGTH_SHORT).show();
                                fileViewHolder.radioButton.setChecked(false);
                                return;
                            }
                            chooseFileList.add(item);
                        }else {
                            chooseFileList.remove(item);
                        }
                        // Re-syncs the box with the list after the add or remove, then hands the
                        // whole list to the host.
                        fileViewHolder.radioButton.setChecked(chooseFileList.contains(item));
                        itemClickListener.onRadioClick(chooseFileList);
                    }

                }
            });
            // Tapping the row follows the same rules as the checkbox. The row does not toggle the
            // CheckBox itself, so the setChecked after the add or remove is what updates it.
            fileViewHolder.fileItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null){
                        if (!chooseFileList.contains(item)){
                            if (!item.get("fSize").toString().contains("未知大小")&&chooseSize+Long.valueOf(item.get("fSize").toString())>limitValue){
                                Toast.makeText(mContext,"已选择的文件大小不能大于"+limitValueTip,Toast.LENGTH_SHORT).show();
                                fileViewHolder.radioButton.setChecked(false);
                                return;
                            }

                            if (chooseFileList.size()>=chooseLimit&&!chooseFileList.contains(item)){
                                Toast.makeText(mContext,"最多只能选择"+chooseLimit+"个文件",Toast.LENGTH_SHORT).show();
                                fileViewHolder.radioButton.setChecked(false);
                                return;
                            }
                            chooseFileList.add(item);
                        }else {
                            chooseFileList.remove(item);
                        }
                        fileViewHolder.radioButton.setChecked(chooseFileList.contains(item));
                        itemClickListener.onRadioClick(chooseFileList);
                    }
                }
            });

            //设置是否可选
            boolean notChoose=(item.get("canNotChoose")!=null&&(boolean) item.get("canNotChoose"));
            // A missing canNotChoose counts as selectable. When it is true, the name is greyed,
            // row taps are switched off and the checkbox is disabled.
            fileViewHolder.fileName.setTextColor(mContext.getResources().getColor(notChoose ?R.color.hint_text_color:R.color.text_color_gray));
            fileViewHolder.fileItem.setClickable(!notChoose);
            fileViewHolder.radioButton.setEnabled(!notChoose);

            // fFileType and fPath must be present in every file map, because toString is called on
            // them directly.
            setImageTypeLogo(item.get("fFileType").toString(),fileViewHolder.fileImage,fileViewHolder.videoHead,fileViewHolder.filelogo,item.get("fPath").toString());
        }
    }

    /**
     * Chooses between a Glide thumbnail (images and videos) and a fixed icon (other types).
     * Matching is exact and case-sensitive, so an extension such as "Jpg" or "BMP" falls to the
     * default icon.
     */
    private void setImageTypeLogo(String value,ImageView fileImage,ImageView videoHead,ImageView filelogo,String path) {
        // Hidden first so the video overlay from a recycled row does not carry over; only the
        // video branch shows it again.
        videoHead.setVisibility(View.GONE);
        switch (value){
            case "jpg":
            case "JPG":
            case "jpeg":
            case "JPEG":
            case "png":
            case "PNG":
            case "bmp":
            case "gif":
            case "GIF":
                filelogo.setVisibility(View.GONE);
                fileImage.setVisibility(View.VISIBLE);
                // Loads straight from the file path. DiskCacheStrategy.NONE keeps Glide from
                // writing these thumbnails to its disk cache.
                Glide.with(mContext)
                        .load(path)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(fileImage);
                break;
            case "mp4":
            case "MP4":
            case "avi":
            case "AVI":
            case "rmvb":
            case "RMVB":
                filelogo.setVisibility(View.GONE);
                fileImage.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(path)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(fileImage);
                // The video overlay is drawn on top of the frame Glide loads from the video file.
                videoHead.setVisibility(View.VISIBLE);

                break;
            case "docx":
            case "DOCX":
            case "doc":
            case "DOC":
                fileImage.setVisibility(View.GONE);
                filelogo.setVisibility(View.VISIBLE);
                filelogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.word_png));
                break;
            case "xls":
            case "xlsx":
            case "XLS":
            case "XLSX":
                fileImage.setVisibility(View.GONE);
                filelogo.setVisibility(View.VISIBLE);
                filelogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.excel_png));
                break;
            case "pdf":
            case "PDF":
                fileImage.setVisibility(View.GONE);
                filelogo.setVisibility(View.VISIBLE);
                filelogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pdf_png));
                break;
            case "rar":
            case "RAR":
            case "zip":
            case "ZIP":
                fileImage.setVisibility(View.GONE);
                filelogo.setVisibility(View.VISIBLE);
                filelogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rar_png));
                break;
            case "ppt":
            case "pptx":
            case "PPT":
            case "PPTX":
                fileImage.setVisibility(View.GONE);
                filelogo.setVisibility(View.VISIBLE);
                filelogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ppt_png));
                break;
            case "txt":
            case "TXT":
            case "xml":
                fileImage.setVisibility(View.GONE);
                filelogo.setVisibility(View.VISIBLE);
                filelogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.txt_png));
                break;
            // Any unlisted extension gets the generic icon.
            default:
                fileImage.setVisibility(View.GONE);
                filelogo.setVisibility(View.VISIBLE);
                filelogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unknown_png));
                break;
        }
    }

    /**
     * fIsDir must be a Boolean in every map. onBindViewHolder reads the same key, so the holder
     * cast there always matches the type chosen here.
     */
    @Override
    public int getItemViewType(int position) {
        // 根据isDir判断是文件夹还是文件
        if ((boolean)folderList.get(position).get("fIsDir")){
            return FolderItem;
        }else {
            return FileItem;
        }
    }
    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (folderList == null){
            return 0;
        } else {
            return folderList.size();
        }
    }

    /**
     * Replaces the rows, parent path, selection, byte total and count cap together, then redraws
     * everything. The lists are kept by reference, not copied.
     */
    public void setMemberList(List<Map<String, Object>> folderList, String parentPath,List<Map<String, Object>> chooseList,long chooseSize,int chooseLimit) {
        this.folderList = folderList;
        this.chooseFileList=chooseList;
        this.parentPath=parentPath;
        this.chooseSize=chooseSize;
        this.chooseLimit=chooseLimit;
        notifyDataSetChanged();
    }
    /**
     * Does not notify the adapter, so rows that are already bound keep their check state until
     * they are bound again. The new chooseSize is used from the next tap on.
     */
    public void upData(List<Map<String, Object>> chooseList,long chooseSize) {
        this.chooseFileList=chooseList;
        this.chooseSize=chooseSize;
    }
    public void setItemClickListener(SystemFolderAdapter.HandleOnclickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * onNextClick receives a folder path rather than a position. onGoBackClick always receives
     * true from this adapter. onRadioClick receives the live selection list.
     */
    public interface HandleOnclickListener {
        void onNextClick(String position);
        void onGoBackClick(String parentPath,boolean isChoose);
        void onRadioClick(List<Map<String, Object>> fileList);
    }

    /**
     * Looks up the folder row's views once, when the holder is created.
     */
    public static class FolderViewHolder extends  RecyclerView.ViewHolder{

        private TextView folderName;
        private TextView childNum;
        private LinearLayout folderItem;
        private LinearLayout backItem;

        public FolderViewHolder(View itemView) {
            super(itemView);
            backItem = itemView.findViewById(R.id.layout_back);
            folderItem=itemView.findViewById(R.id.layout_folder);
            folderName = itemView.findViewById(R.id.tv_folder_name);
            childNum=itemView.findViewById(R.id.tv_folder_child_num);
        }
    }
    /**
     * Looks up the file row's views once. fileImage shows thumbnails and filelogo shows type
     * icons, and setImageTypeLogo keeps exactly one of them visible.
     */
    public static class FileViewHolder extends  RecyclerView.ViewHolder{
        private TextView fileName;
        private TextView fileTime;
        private TextView fileSize;
        private SquareImageView fileImage;
        private ImageView videoHead;
        private CheckBox radioButton;
        private LinearLayout backItem;
        private LinearLayout fileItem;
        private ImageView filelogo;

        public FileViewHolder(View itemView) {
            super(itemView);
            backItem = itemView.findViewById(R.id.layout_back);
            fileItem= itemView.findViewById(R.id.layout_item);
            radioButton = itemView.findViewById(R.id.radio_select);
            fileImage = itemView.findViewById(R.id.img_file_avatar);
            filelogo = itemView.findViewById(R.id.img_file_logo);
            videoHead= itemView.findViewById(R.id.img_video_head);
            fileName = itemView.findViewById(R.id.tv_file_name);
            fileTime=itemView.findViewById(R.id.tv_file_time);
            fileSize=itemView.findViewById(R.id.tv_file_size);
        }
    }


}
