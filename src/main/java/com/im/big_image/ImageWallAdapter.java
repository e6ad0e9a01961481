/*
 * Feeds a RecyclerView with a wall of chat media, where each ImageWallBean is either a title row
 * or a message holding a GIF, short video or image. getItemViewType picks type 1 (title) or 2
 * (picture) from isTitle, and onCreateViewHolder inflates the matching holder. onBindViewHolder
 * sends each message to a show method, which tries local and cache files first, then Base64 data
 * carried in the message, and finally a default drawable. setList replaces the list and addList
 * prepends to it. onAttachedToRecyclerView makes title rows span 4 columns when the layout manager
 * is a GridLayoutManager.
 */
package com.im.big_image;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.im.bean.ImageWallBean;
import com.im.message_type.gif.GIFMessage;
import com.im.message_type.video.VideoMessage;
import com.zg.IM.R;
import com.zg.android_utils.imageselector.view.SquareImageView;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import util.SDCardUtils;
import util.StringUtils;

public class ImageWallAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Backing list read by binding, view-type lookup and the span lookup. setList swaps the
     * reference, so later addList calls write straight into the list the caller passed in.
     */
    private List<ImageWallBean> filterDataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ImageWallAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, not a copy, so changes made through it appear after the next notify.
     */
    public List<ImageWallBean> getList() {
        return filterDataList;
    }

    public void addList(List<ImageWallBean> filterDataList) {
        // New entries go in at index 0, ahead of existing ones; for example, existing [C, D] plus
        // [A, B] becomes [A, B, C, D], and the whole set is redrawn.
        this.filterDataList.addAll(0,filterDataList);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        /**
         * Receives the holder, the position it was bound at and its bean.
         */
        void onItemClick(ImageWallHolder imageWallHolder,int position,ImageWallBean imageWallBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<ImageWallBean> filterDataList) {
        this.filterDataList = filterDataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1 is the title type returned by getItemViewType; any other value gets the picture
        // layout.
        if (viewType==1){
            View view= LayoutInflater.from(context).inflate(R.layout.item_image_wall_title,parent,false);
            return new TitleHolder(view);
        }
        View view= LayoutInflater.from(context).inflate(R.layout.item_pic_image_wall,parent,false);
        return new ImageWallHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (filterDataList.get(position).isTitle()){
            return 1;
        }else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ImageWallBean imageWallBean=filterDataList.get(position);
        if (imageWallBean.isTitle()){
            TitleHolder titleHolder= (TitleHolder) viewHolder;
            titleHolder.mTvTitle.setText(imageWallBean.getTitle());
        }else {
            final ImageWallHolder imageWallHolder= (ImageWallHolder) viewHolder;
            final Message message=imageWallBean.getMessage();
            // Holders are recycled, so the video overlay is hidden first and only the video branch
            // turns it back on.
            imageWallHolder.mLLVideo.setVisibility(View.GONE);
            // Only GIF, video and image content load anything; other content types leave the view
            // showing whatever it last displayed.
            if (message.getContent() instanceof GIFMessage){
                showGifMessage(imageWallHolder, (GIFMessage) message.getContent(), message);
            }else if (message.getContent() instanceof VideoMessage){
                VideoMessage videoMessage= (VideoMessage) message.getContent();
                showVideoMessage(imageWallHolder,videoMessage,message);
                imageWallHolder.mLLVideo.setVisibility(View.VISIBLE);
                imageWallHolder.mTvDuration.setText(StringUtils.getSightDuration(videoMessage.getDuration()));
            }else if (message.getContent() instanceof ImageMessage){
                showImageMessage(imageWallHolder, (ImageMessage) message.getContent(), message);
            }
            // The listener is replaced on every bind and reports the position this holder was
            // bound at.
            imageWallHolder.mIvPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick(imageWallHolder,position,imageWallBean);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setList was given null, instead of throwing.
        return filterDataList==null?0:filterDataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if(manager instanceof GridLayoutManager){
            //先转化成GridLayoutManager
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Title rows take 4 spans and pictures take 1, so each title starts its own section of
            // the grid; other layout managers are left alone.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //设置占据的格数
                    if (filterDataList.get(position).isTitle()){
                        return 4;
                    }else {
                        return 1;
                    }
                }
            });
        }
    }

    public static class ImageWallHolder extends RecyclerView.ViewHolder{
        SquareImageView mIvPic;
        LinearLayout mLLVideo;
        TextView mTvDuration;
        public ImageWallHolder(View itemView) {
            super(itemView);
            mIvPic=itemView.findViewById(R.id.iv_image);
            mLLVideo=itemView.findViewById(R.id.ll_video);
            mTvDuration=itemView.findViewById(R.id.tv_duration);
        }
    }

    public static class TitleHolder extends RecyclerView.ViewHolder{
        TextView mTvTitle;
        public TitleHolder(View itemView) {
            super(itemView);
            // The title text is bound to the view with id tv_time.
            mTvTitle=itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * 解码base64字符串转成bytes[]
     */
    private byte[] stringToBitmapByte(String base64) {
        // Returns null when Base64.decode throws on malformed input; callers check for null and
        // show the default drawable instead.
        byte[] bitmapArray;
        try {
            bitmapArray = Base64.decode(base64, Base64.DEFAULT);
            return bitmapArray;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 显示图片消息
     */
    private void showImageMessage(ImageWallHolder holder, ImageMessage content, Message message) {
        // A null remote URI becomes an empty string, which sends control to the local-only branch
        // below.
        String remoteUrl= content.getRemoteUri()==null?"":content.getRemoteUri().toString();
        if (!StringUtils.isEmpty(remoteUrl)){
            // The file name is the message UId plus .jpg, or the file name from the remote URL
            // when the UId is empty. The thumbnail directory is tried first, then the small-image
            // directory, then the message's thumbnail URI, and last any server Base64 data.
            File thumbCache=new File(Environment.getExternalStorageDirectory()+SDCardUtils.THUMBNAIL_PATH+(StringUtils.isEmpty(message.getUId())?StringUtils.getFileNameByPath(remoteUrl,true):message.getUId()+".jpg"));
            if (thumbCache.exists()){
                Glide.with(context).load(thumbCache).error(R.drawable.ease_default_image).into(holder.mIvPic);
            }else {
                File cacheFile=new File(Environment.getExternalStorageDirectory()+ SDCardUtils.IMAGE_SMALL_PATH+(StringUtils.isEmpty(message.getUId())?StringUtils.getFileNameByPath(remoteUrl,true):message.getUId()+".jpg"));
                if (cacheFile.exists()){
                    Glide.with(context).load(cacheFile).into(holder.mIvPic);
                }else {
                    // The thumbnail URI is used only when it has a non-empty path that still
                    // exists on disk.
                    if (content.getThumUri()!=null&&!StringUtils.isEmpty(content.getThumUri().getPath())){
                        File file=new File(content.getThumUri().getPath());
                        if (file.exists()){
                            Glide.with(context).load(content.getThumUri()).into(holder.mIvPic);
                        }else {
                            setIsServerImage(holder, content);
                        }
                    }else {
                        setIsServerImage(holder, content);
                    }
                }
            }
        }else {
            // With no remote URL, only the local thumbnail or server Base64 data can supply the
            // picture.
            if (content.getThumUri()!=null){
                File file=new File(content.getThumUri().getPath());
                if (file.exists()){
                    Glide.with(context).load(content.getThumUri()).into(holder.mIvPic);
                }else {
                    setIsServerImage(holder, content);
                }
            }else {
                setIsServerImage(holder, content);
            }
        }
    }

    /**
     * Any decode failure or empty input ends in the default drawable, so the view never keeps a
     * stale image from a recycled holder.
     */
    private void setBase64Gif(String base64,ImageView mIvPicture) {
        // The default image is shown when base64 is empty.
        if (!StringUtils.isEmpty(base64)){
            byte[] base64Bytes = stringToBitmapByte(base64);
            if (base64Bytes!=null){
                Glide.with(context).load(base64Bytes).into(mIvPicture);
            }else {
                mIvPicture.setImageResource(R.drawable.ease_default_image);
            }
        }else {
            mIvPicture.setImageResource(R.drawable.ease_default_image);
        }
    }

    /**
     * 服务器消息——图片
     */
    private <T extends MediaMessageContent> void setIsServerImage(ImageWallHolder holder,T content) {
        // Server-sent media carry their image as Base64 after the prefix "isServerMessage:" in the
        // extra field, and substring(16) strips exactly that 16-character prefix. A missing
        // prefix, an empty remainder or a failed decode all show the default drawable.
        if (content.getExtra()!=null&&content.getExtra().startsWith("isServerMessage:")){
            String base64=content.getExtra().substring(16);
            byte[] base64Bytes=null;
            if (!StringUtils.isEmpty(base64)){
                base64Bytes = stringToBitmapByte(base64);
            }
            if (base64Bytes!=null){
                Glide.with(context).load(base64Bytes).into(holder.mIvPic);
            }else {
                holder.mIvPic.setImageResource(R.drawable.ease_default_image);
            }
        }else {
            holder.mIvPic.setImageResource(R.drawable.ease_default_image);
        }
    }

    /**
     * 显示gif消息
     */
    private void showGifMessage(ImageWallHolder holder, GIFMessage content, Message message) {
        // Sent GIFs load from their local file while it exists. Received GIFs, and sent ones whose
        // file is gone, go through the cache lookup.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            if (content.getLocalUri()!=null&&content.getLocalUri().getPath()!=null&&new File(content.getLocalUri().getPath()).exists()){
                Glide.with(context).load(content.getLocalUri()).into(holder.mIvPic);
            }else {
                getCacheGif(holder, content,message);
            }
        }else {
            getCacheGif(holder, content, message);
        }
    }

    /**
     * 获得gif缓存
     */
    private void getCacheGif(ImageWallHolder holder, GIFMessage content, Message message) {
        String remoteUrl= content.getMediaUrl()!=null?content.getMediaUrl().toString():"";
        if (!StringUtils.isEmpty(remoteUrl)){
            // Unlike the image path, the cache name here is the bare UId with no extension, or the
            // URL's file name when the UId is empty.
            File cacheFile=new File(Environment.getExternalStorageDirectory()+ SDCardUtils.IMAGE_SMALL_PATH+(StringUtils.isEmpty(message.getUId())?StringUtils.getFileNameByPath(remoteUrl,true):message.getUId()));
            if (cacheFile.exists()){
                Glide.with(context).load(cacheFile).into(holder.mIvPic);
            }else {
                // Next comes a fixed download directory under external storage, where the name is
                // the UId plus the file type from the URL. If that also misses, the GIF's own
                // Base64 data is used.
                File file=new File(Environment.getExternalStorageDirectory()+"/ZhiXin/Download/\u667a\u4fe1\u76f8\u518c/"+(StringUtils.isEmpty(message.getUId())?StringUtils.getFileNameByPath(remoteUrl,true):message.getUId()+StringUtils.getFileTypeByPath(remoteUrl,true)));
                if (file.exists()){
                    Glide.with(context).load(file).into(holder.mIvPic);
                }else {
                    setBase64Gif(content.getBase64(), holder.mIvPic);
                }
            }
        }else {
            setBase64Gif(content.getBase64(), holder.mIvPic);
        }
    }

    /**
     * 显示短视频消息
     */
    private void showVideoMessage(ImageWallHolder holder, VideoMessage content, Message message) {
        // Only the Base64 thumbnail inside the message is used, with no file lookup, and
        // centerCrop fills the square view.
        byte[] thumbnailBytes=null;
        if (!StringUtils.isEmpty(content.getThumbnailImage())){
            thumbnailBytes = stringToBitmapByte(content.getThumbnailImage());
        }
        if (thumbnailBytes!=null){
            Glide.with(context).load(thumbnailBytes).centerCrop().into(holder.mIvPic);
        }else {
            holder.mIvPic.setImageResource(R.drawable.ease_default_image);
        }
    }

    /**
     * Orders beans by ascending time; for example, times 5 and 9 compare as -1, and equal times
     * give 0.
     */
    public static class ComparatorMessage implements Comparator<ImageWallBean>{
        @Override
        public int compare(ImageWallBean conversationInfo, ImageWallBean t1) {
            if (conversationInfo.getTime() < t1.getTime()){
                return -1;
            }else if (conversationInfo.getTime()==t1.getTime()){
                return 0;
            }else if (conversationInfo.getTime() > t1.getTime()){
                return 1;
            }
            return 0;
        }
    }
}
