/*
 * Lists files given as maps keyed appName, fName, fTime, fSize, fFileType and fPath. Each row
 * shows the name, a formatted time, a readable size and a type icon or Glide thumbnail. The
 * selection is the list passed to upData, and the adapter adds to and removes from that same list
 * in place. Tapping a row or its checkbox toggles the row's map in or out of the selection,
 * subject to a total-size limit from resources and a count limit from setData. Each successful
 * toggle hands the whole list to the listener. chooseSize changes only through upData, so the size
 * check uses the last total the caller supplied.
 */
package com.zg.android_utils.file_choose;

import android.content.Context;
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
import com.zg.basis_function_api.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppFileAdapter extends  RecyclerView.Adapter<AppFileAdapter.FileViewHolder>{

    private Context mContext;
    private List<Map<String, Object>> appFileList = new ArrayList<>();
    private List<Map<String, Object>> appChooseFileList = new ArrayList<>();
    private HandleOnclickListener itemClickListener;
    /**
     * The pattern gives two decimals, e.g. 1536 bytes becomes 1.50.
     */
    private DecimalFormat df = new DecimalFormat("#.00");
    /**
     * This default count limit is replaced by the value passed to setData.
     */
    private int chooseLimit = 9;
    /**
     * Byte total of files already chosen, compared against limitValue before a new file is added.
     */
    private long chooseSize;
    /**
     * The default equals 200*1024*1024 bytes to match the "200M" tip. The constructor overwrites
     * both from resources.
     */
    private int limitValue = 209715200;
    private String limitValueTip = "200M";

    public AppFileAdapter(Context context) {
        mContext = context;
        limitValue = mContext.getResources().getInteger(R.integer.media_size_limit_value);
        limitValueTip = mContext.getResources().getString(R.string.media_size_limit_tip);
    }

    public class  FileViewHolder extends RecyclerView.ViewHolder {

        private CheckBox radioButton;
        private LinearLayout fileItem;
        private ImageView fileImage,filelogo,videoHead;
        private TextView appName,fileName,fileTime,fileSize;

        public FileViewHolder(View itemView) {
            super(itemView);

            //这里为对象赋值
            fileItem = itemView.findViewById(R.id.layout_item);
            radioButton = itemView.findViewById(R.id.radio_select);
            fileImage = itemView.findViewById(R.id.img_file);
            filelogo = itemView.findViewById(R.id.img_file_logo);
            videoHead = itemView.findViewById(R.id.img_video_head);
            appName = itemView.findViewById(R.id.tv_file_app_name);
            fileName = itemView.findViewById(R.id.tv_file_name);
            fileTime = itemView.findViewById(R.id.tv_file_time);
            fileSize = itemView.findViewById(R.id.tv_file_size);
        }
    }

    @Override
    public AppFileAdapter.FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View holderInflation = null;
        holderInflation  = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_file,parent,false);
        return new AppFileAdapter.FileViewHolder(holderInflation);
    }

    @Override
    public void onBindViewHolder(final AppFileAdapter.FileViewHolder holder, int position) {

        final Map<String,Object> item = appFileList.get(position);
        holder.appName.setText(item.get("appName").toString());
        holder.fileName.setText(item.get("fName").toString());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // fTime must be a Long. SimpleDateFormat reads it as epoch milliseconds.
        holder.fileTime.setText(simpleDateFormat.format((Long) item.get("fTime")));
        // A size equal to "未知大小" is shown as is and never parsed. Any other value must parse as a
        // long byte count.
        String size = item.get("fSize").toString();
        if (!size.equals("未知大小")){
            long fsize = Long.valueOf(item.get("fSize").toString());
            // Each branch divides by the unit of the next power of 1024. For example, 5242880
            // bytes gives 5242880/1048576 = 5.00MB.
            if (fsize < 1024){
                size = fsize +"B";
            }else if(fsize < 1024 * 1024){
                size = df.format((double)fsize/1024)+"KB";
            }else if (fsize < 1024*1024*1024){
                size = df.format((double)fsize/(1024*1024))+ "MB";
            }else {
                size = df.format((double)fsize/(1024*1024*1024))+ "GB";
            }
        }
        holder.fileSize.setText(size);

        // A null or empty selection leaves every box unchecked. Otherwise contains uses Map
        // equality, so a map with equal entries counts as selected.
        if (appChooseFileList == null || appChooseFileList.size() == 0){
                    holder.radioButton.setChecked(false);

        }else {
            if (appChooseFileList.contains(item)){
                holder.radioButton.setChecked(true);

            }else {
                holder.radioButton.setChecked(false);

            }
        }
                      // The listener is reset on every bind so it always captures the map for the
                      // current position, since holders are recycled.
                      holder.radioButton.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              if (itemClickListener != null){

                                    if (!appChooseFileList.contains(item)){
                                        // The size test is skipped for unknown sizes. For example,
                                        // with 150MB chosen, adding a 60MB file exceeds the 200MB
                                        // limit, so a toast is shown and the box is forced back to
                                        // unchecked.
                                        if (!item.get("fSize").toString().contains("未知大小") && chooseSize+Long.valueOf(item.get("fSize").toString()) > limitValue){
                                            Toast.makeText(mContext, "已选择的文件大小不能大于"+limitValueTip,Toast.LENGTH_SHORT).show();
                                            holder.radioButton.setChecked(false);
                                            return;
                                        }else if (appChooseFileList.size() >= chooseLimit && !appChooseFileList.contains(item)){
                                            Toast.makeText(mContext, "最多只能选择"+chooseLimit+"个文件",Toast.LENGTH_SHORT).show();
                                            holder.radioButton.setChecked(false);
                                            return;
                                        }else {
                                            appChooseFileList.add(item);
                                        }
                                    }else {
                                        // Deselecting is never limited.
                                        appChooseFileList.remove(item);
                                    }
                                  // A click has already flipped the checkbox, so its state is
                                  // reset from the list to keep the two in step.
                                  holder.radioButton.setChecked(appChooseFileList.contains(item));
                                    // The listener receives the live selection list, not a copy
                                    // made here.
                                    itemClickListener.onRadioClick(appChooseFileList);
                              }
                          }
                      });
          // Tapping anywhere on the row runs the same toggle and limits as the checkbox.
          holder.fileItem.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          if (itemClickListener != null){
                                    if (!appChooseFileList.contains(item)){
                                        if (!item.get("fSize").toString().contains("未知大小") && chooseSize+Long.valueOf(item.get("fSize").toString()) > limitValue){
                                            Toast.makeText(mContext, "已选择的文件大小不能大于"+limitValueTip,Toast.LENGTH_SHORT).show();
                                            holder.radioButton.setChecked(false);
                                            return;
                                        }else if (appChooseFileList.size() >= chooseLimit && !appChooseFileList.contains(item)){
                                            Toast.makeText(mContext, "最多只能选择"+chooseLimit+"个文件",Toast.LENGTH_SHORT).show();
                                            holder.radioButton.setChecked(false);
                                            return;
                                        }else {
                                            appChooseFileList.add(item);
                                        }
                                    }else {
                                        appChooseFileList.remove(item);
                                    }
                              holder.radioButton.setChecked(appChooseFileList.contains(item));
                                itemClickListener.onRadioClick(appChooseFileList);
                          }
                      }
                   });
        
        // fFileType and fPath must be present, because toString is called on them.
        setImageTypeLogo(item.get("fFileType").toString(),holder.fileImage,holder.videoHead,holder.filelogo,item.get("fPath").toString());
    }

    /**
     * Matching is by exact string, so only the listed spellings count. For example, "Pdf" or "BMP"
     * falls to the unknown icon. The video badge is hidden first because a recycled holder may
     * still show it from an earlier video row.
     */
    private void setImageTypeLogo(String fileType,ImageView imageView,ImageView videoHead,ImageView logo,String path){

        videoHead.setVisibility(View.GONE);
        switch (fileType) {
            case "doc":
            case "DOC":
            case "docx":
            case "DOCX":
                imageView.setVisibility(View.GONE);
                logo.setVisibility(View.VISIBLE);
                logo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.word_png));
                break;
            case "pdf":
            case "PDF":
                imageView.setVisibility(View.GONE);
                logo.setVisibility(View.VISIBLE);
                logo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.pdf_png));

                break;
            case "xls":
            case "xlsx":
            case "XLS":
            case "XLSX":
                imageView.setVisibility(View.GONE);
                logo.setVisibility(View.VISIBLE);
                logo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.excel_png));
                break;
            case "txt":
            case "TXT":
            case "xml":
                imageView.setVisibility(View.GONE);
                logo.setVisibility(View.VISIBLE);
                logo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.txt_png));
                break;
            case "ppt":
            case "pptx":
            case "PPT":
            case "PPTX":
                imageView.setVisibility(View.GONE);
                logo.setVisibility(View.VISIBLE);
                logo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ppt_png));
                break;
            case "rar":
            case "RAR":
            case "zip":
            case "ZIP":
                imageView.setVisibility(View.GONE);
                logo.setVisibility(View.VISIBLE);
                logo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rar_png));
                break;
            case "jpg":
            case "JPG":
            case "jpeg":
            case "JPEG":
            case "png":
            case "PNG":
            case "bmp":
            case "gif":
            case "GIF":
                logo.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // Disk caching is turned off, so thumbnails are loaded from the file path each
                // time.
                Glide.with(mContext).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                break;
            case "mp4":
            case "MP4":
            case "avi":
            case "AVI":
            case "rmvb":
            case "RMVB":
                logo.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                // Videos get a Glide thumbnail from the same path, with the play badge shown on
                // top.
                Glide.with(mContext).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                videoHead.setVisibility(View.VISIBLE);
                break;
            default:
                imageView.setVisibility(View.GONE);
                logo.setVisibility(View.VISIBLE);
                logo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unknown_png));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list, possibly passed through setData, is treated as empty.
        if (appFileList == null){
            return 0;
        }else {

            return appFileList.size();
        }
    }

    /**
     * Keeps the caller's list reference and the new count limit, then rebinds every row.
     */
    public void setData(List<Map<String, Object>> fileList,int limit){
        appFileList = fileList;
        chooseLimit = limit;
        notifyDataSetChanged();
    }

    /**
     * lenth is the byte total of fileList and becomes the base for the next size-limit check. The
     * list itself becomes the selection that clicks modify.
     */
    public void upData(List<Map<String, Object>> fileList,long lenth){
        appChooseFileList = fileList;
        chooseSize = lenth;
        notifyDataSetChanged();
    }

    public void setItemClickListener(HandleOnclickListener onRadioClickListener){
        itemClickListener = onRadioClickListener;
    }
    /**
     * Called after each accepted select or deselect with the full current selection.
     */
    public interface HandleOnclickListener{
        void onRadioClick(List<Map<String, Object>> list);
    }

}
