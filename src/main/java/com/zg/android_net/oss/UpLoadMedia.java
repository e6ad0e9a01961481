/*
 * Uploads local files to OSS buckets and reads objects back, all through the shared client
 * returned by OSSApplication.getInstance().getOSS(). Upload methods build an object key from a
 * directory prefix plus either the caller's name or a generated timestamp-random-type name, then
 * hand a PutObjectRequest to the asynchronous put. The read methods take a full object URL, pick
 * the bucket by whether the URL contains the first bucket name, and use as the object key
 * everything after the endpoint host and the slash that follows it. Results go back through
 * listener interfaces declared in OSSApplication; getMediaLength is asynchronous, while both
 * download methods call the client synchronously and block the calling thread.
 */
package com.zg.android_net.oss;

import android.os.Environment;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Random;

import util.LogUtil;
import util.SDCardUtils;
import util.StringUtils;
import util.WindowUtils;

public class UpLoadMedia {
    /**
     * Default key prefix: when no directory is given, a key is this prefix followed by the given
     * or generated object name.
     */
    private static String objectName="im/";


    /**
     * Uploads under the default prefix with a generated name, by passing a null name to
     * upLoadMediaWithName.
     */
    @SuppressWarnings("unused")
    public static void upLoadMedia(String filePath, OSSProgressCallback progressCallback, OSSCompletedCallback completedCallback){
        upLoadMediaWithName(filePath,null,progressCallback,completedCallback);
    }

    /**
     * Uploads filePath to the first bucket under the default prefix; the outcome is reported only
     * through completedCallback.
     */
    public static void upLoadMediaWithName(String filePath,String objName, OSSProgressCallback progressCallback, OSSCompletedCallback completedCallback){
        String uploadObject;
        if (StringUtils.isEmpty(objName)){
            // Generated name is the current milliseconds, an underscore, a random number from 0 to
            // 9999 and the file type taken from the path; two uploads collide only if they share
            // both the millisecond and the random draw.
            uploadObject=System.currentTimeMillis()+"_"+new Random().nextInt(10000)+StringUtils.getFileTypeByPath(filePath,true);
        }else {
            uploadObject=objName;
        }

        // The key always starts with the static prefix here, unlike upLoadMediaWithNameArea, which
        // accepts a directory.
        PutObjectRequest put = new PutObjectRequest("example-bucket-001", objectName+uploadObject, filePath);
        put.setProgressCallback(progressCallback);
        OSS oss = OSSApplication.getInstance().getOSS();
        // Without a client nothing is sent, and the completed callback gets a failure whose
        // request and both exceptions are null, so callbacks must handle null arguments.
        if (oss!=null) {
            oss.asyncPutObject(put, completedCallback);
        }else {
            completedCallback.onFailure(null,null,null);
        }
    }

    /**
     * 根据区域选择bucket
     * @param filePath
     * @param objName
     * @param region
     * @param objDir
     * @param progressCallback
     * @param completedCallback
     */
    public static void upLoadMediaWithNameArea(String filePath, String objName,String region,String objDir, OSSProgressCallback progressCallback, OSSCompletedCallback completedCallback){
        // Same naming rule as upLoadMediaWithName: an empty objName yields a generated
        // timestamp-random-type name.
        String uploadObject;
        if (StringUtils.isEmpty(objName)){
            uploadObject=System.currentTimeMillis()+"_"+new Random().nextInt(10000)+StringUtils.getFileTypeByPath(filePath,true);
        }else {
            uploadObject=objName;
        }


        String bucket;

        // An empty objDir falls back to the default prefix; any other directory gets a trailing
        // slash if it lacks one, so "chat" becomes "chat/" and the key becomes "chat/" plus the
        // name.
        if(StringUtils.isEmpty(objDir)) {
            objDir=UpLoadMedia.objectName;
        }else {
            if (!objDir.endsWith("/")){
                objDir=objDir+"/";
            }
        }


        // Only the exact string "1" selects the first bucket; every other region value selects the
        // second.
        if(region.equals("1")) {
            bucket = "example-bucket-001";
        }
        else {
            bucket = "example-bucket-002";
        }

        PutObjectRequest put = new PutObjectRequest(bucket, objDir + uploadObject, filePath);
        put.setProgressCallback(progressCallback);
        // When there is no client, the callback gets onFailure with a null request and null exceptions.
        OSS oss = OSSApplication.getInstance().getOSS();
        if (oss!=null) {
            oss.asyncPutObject(put, completedCallback);
        }else {
            completedCallback.onFailure(null,null,null);
        }
    }

    /**
     * 判断远程链接是否为oss回传链接 且是否需要获取回传令牌
     * @param oss_url
     * @return
     */
    public static LinkedHashMap<String, String> needGetUrlToken(String oss_url){
        // Returns two entries in insertion order: oss_url_token is "encrypt" only for http or
        // https URLs whose host starts with the first bucket name followed by ".oss", otherwise
        // "decrypt"; oss_url is the URL without its query.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if ((oss_url.startsWith("http://example-bucket-001.oss"))||(oss_url.startsWith("https://example-bucket-001.oss"))){
            map.put("oss_url_token","encrypt");
        }else {
            map.put("oss_url_token","decrypt");
        }
        if (oss_url.contains("?")) {
            String true_url = oss_url.substring(0, oss_url.lastIndexOf("?"));
            map.put("oss_url", true_url);

        }else {
            map.put("oss_url",oss_url);
        }


        return map;
    }

    /**
     * 获取远程资源的文件大小
     * @param oss_url
     * @param unitIndex
     * @param mediaLengthListener
     */
    public static void getMediaLength(final String oss_url, final long unitIndex, final OSSApplication.MediaLengthListener mediaLengthListener){
        // The client is fetched first but only tested for null once the URL is known to contain
        // the endpoint host.
        OSS oss = OSSApplication.getInstance().getOSS();
        final String oss_bucket ;
        // The bucket name is matched anywhere in the URL, not only in the host; a URL without the
        // first bucket name goes to the second bucket.
        if (oss_url.contains("example-bucket-001"))
            oss_bucket = "example-bucket-001";
        else
            oss_bucket = "example-bucket-002";

        if (oss_url.contains("oss-cn-qingdao.aliyuncs.com")){


            int IndexObjectName = oss_url.indexOf("oss-cn-qingdao.aliyuncs.com");
            String ObjectName = oss_url.substring(IndexObjectName + "oss-cn-qingdao.aliyuncs.com".length() + 1);



            HeadObjectRequest headObject = new HeadObjectRequest(oss_bucket, ObjectName);
            // A missing client reports length 0, the same value a failed head request or a URL
            // without the host reports.
            if (oss == null) {
                if (null!=mediaLengthListener)
                    mediaLengthListener.lengthResult(oss_url, unitIndex, 0L);
                return;
            }
            // 异步获取文件元信息。
            oss.asyncHeadObject(headObject, new OSSCompletedCallback<HeadObjectRequest, HeadObjectResult>() {
                // Passes the Content-Length from the object metadata to the listener, with the
                // caller's url and unitIndex unchanged.
                @Override
                public void onSuccess(HeadObjectRequest request, HeadObjectResult result) {
                    // Object的Metadata。
                    long contentLength = result.getMetadata().getContentLength();
                    if (null!=mediaLengthListener)
                        mediaLengthListener.lengthResult(oss_url, unitIndex, contentLength);
                }

                // Only client-side exceptions are printed; service errors are not logged, and both
                // cases report 0.
                @Override
                public void onFailure(HeadObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // Request exception
                    if (clientExcepion != null) {
                        // Local exception, such as a network exception
                        clientExcepion.printStackTrace();

                    }
                    if (null!=mediaLengthListener)
                        mediaLengthListener.lengthResult(oss_url, unitIndex, 0L);
                }
            });
        }else {
            // URLs without the endpoint host are never queried and report 0 at once.
            if (null!=mediaLengthListener)
                mediaLengthListener.lengthResult(oss_url, unitIndex, 0L);
        }
    }

    /**
     * OSS下载图片缩略图
     * @param oss_url
     * @param fileName
     * @param downLoadImageWithScaleListener
     */
    public static void downLoadImageThumbnail(final String oss_url, final String fileName, final OSSApplication.DownLoadImageWithScaleListener downLoadImageWithScaleListener){
        // Makes up to two blocking requests: a head request for the size, then a get that may
        // carry a resize instruction.
        OSS oss = OSSApplication.getInstance().getOSS();
        String oss_bucket ;
        if (oss_url.contains("example-bucket-001"))
            oss_bucket = "example-bucket-001";
        else
            oss_bucket = "example-bucket-002";

        if (oss_url.contains("oss-cn-qingdao.aliyuncs.com")){
            int IndexObjectName = oss_url.indexOf("oss-cn-qingdao.aliyuncs.com");
            String ObjectName = oss_url.substring(IndexObjectName + "oss-cn-qingdao.aliyuncs.com".length() + 1);


            HeadObjectRequest headObjectRequest= new HeadObjectRequest(oss_bucket,ObjectName);
            // Stays 0 if the head request fails, and that 0 is what the listener then receives.
            long contentLength=0;

            // Empty means the image is fetched unresized; non-empty becomes the resize parameter.
            String minSmall="";
            try{
                contentLength = oss.headObject(headObjectRequest).getMetadata().getContentLength();
                // Only objects larger than 204800 bytes are resized, e.g. a 300 KB object gets
                // "s_" plus the pixel size of 160dp plus ",m_mfit", while a 100 KB object is
                // fetched as is.
                if(contentLength>200*1024) {
                    minSmall = "s_" + WindowUtils.dp2px(160) + ",m_mfit";
                }
            }catch (Exception e){
                LogUtil.e("UpLoadMedia downLoadImageThumbnail error",e.getMessage());
                // When the size is unknown because the head call failed, the image is resized
                // anyway.
                minSmall =  "s_" + WindowUtils.dp2px(160) + ",m_mfit";
            }

            // 创建下载文件请求
            GetObjectRequest get = new GetObjectRequest(oss_bucket, ObjectName);
            // Sent as the x-oss-process value "image/resize," followed by minSmall.
            if (!StringUtils.isEmpty(minSmall))
                get.setxOssProcess("image/resize,"+minSmall);

            try {
                GetObjectResult getResult = oss.getObject(get);
                long length = getResult.getContentLength();

                // The whole body goes into one array sized from Content-Length, so the entire
                // image is held in memory before it is written.
                byte[] buffer = new byte[(int) length];


                // 读取内容
                long readCount = 0;
                boolean isException=false;
                try {
                    // A read can return fewer bytes than asked, so the loop advances readCount
                    // until length bytes are in the buffer.
                    while (readCount < length) {
                        readCount += getResult.getObjectContent().read(buffer, (int) readCount,
                                (int) (length - readCount));
                    }
                }catch (Exception e){
                    isException=true;
                } finally {
                    try {
                        getResult.getObjectContent().close();
                    } catch (IOException ignored) {
                    }
                }
                // A read failure reports an empty path; the boolean sent to the listener is true
                // when no resize was requested.
                if (isException){
                    if (downLoadImageWithScaleListener!=null)
                        downLoadImageWithScaleListener.result(oss_url,"",StringUtils.isEmpty(minSmall),contentLength);
                    return;
                }

                /*
                 * 保存图片
                 */
                File destDir = new File(Environment.getExternalStorageDirectory() + (!StringUtils.isEmpty(minSmall) ? SDCardUtils.THUMBNAIL_PATH : SDCardUtils.IMAGE_SMALL_PATH));
                // Resized images go under THUMBNAIL_PATH and unresized ones under IMAGE_SMALL_PATH
                // on external storage; the directory is created on first use.
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                // Writing to this file replaces any existing file with the same fileName.
                final File destImage = new File(destDir + File.separator + fileName);
                try {
                    FileOutputStream fout = new FileOutputStream(destImage);
                    try {
                        fout.write(buffer);
                    } finally {
                        fout.close();
                    }

                    // Success reports the written file's path; a write failure reports an empty
                    // path with the same flag and size.
                    if (downLoadImageWithScaleListener!=null)
                        downLoadImageWithScaleListener.result(oss_url,destImage.getPath(),StringUtils.isEmpty(minSmall),contentLength);

                } catch (Exception e) {
                    if (downLoadImageWithScaleListener!=null)
                        downLoadImageWithScaleListener.result(oss_url,"",StringUtils.isEmpty(minSmall),contentLength);
                }
            } catch (Exception e){
                LogUtil.e("UpLoadMedia downLoadImageThumbnail error",e.getMessage());
                // A failed get reports an empty path and false, whether or not resizing was
                // requested.
                if (downLoadImageWithScaleListener!=null)
                    downLoadImageWithScaleListener.result(oss_url,"",false,contentLength);

            }
        }else {
            // URLs without the endpoint host report an empty path, false and size 0 without any
            // request.
            if (downLoadImageWithScaleListener!=null)
                downLoadImageWithScaleListener.result(oss_url,"",false,0);
        }
    }




    /**
     * 下载OSS文件到本地
     * @param targetUrl
     * @param path
     * @param downLoadMediaListener
     */
    @SuppressWarnings("all")
    public static void downLoadMedia(final String targetUrl, final File path,final OSSApplication.DownLoadMediaListener downLoadMediaListener){
        // Blocks while the whole object is copied to path; both error and success receive the url,
        // 0 and null ahead of the message or path.
        OSS oss = OSSApplication.getInstance().getOSS();
        String oss_bucket ;
        if (targetUrl.contains("example-bucket-001"))
            oss_bucket = "example-bucket-001";
        else
            oss_bucket = "example-bucket-002";


        if (targetUrl.contains("oss-cn-qingdao.aliyuncs.com")){

            int IndexObjectName = targetUrl.indexOf("oss-cn-qingdao.aliyuncs.com");
            String ObjectName = targetUrl.substring(IndexObjectName + "oss-cn-qingdao.aliyuncs.com".length() + 1);

            GetObjectRequest get = new GetObjectRequest(oss_bucket, ObjectName);

            // The progress callback is empty, so callers receive no progress.
            get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                @Override
                public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                }
            });

            try {
                // Checked inside the try, after the request is built, so a missing client is
                // reported through error and the method returns.
                if (oss == null) {
                    if (downLoadMediaListener!=null)
                        downLoadMediaListener.error(targetUrl,0,null,"OSS client is null");
                    return;
                }
                GetObjectResult getResult = oss.getObject(get);
                InputStream inputStream = getResult.getObjectContent();
                byte[] buffer = new byte[2048];
                int numRead = 0;

                // Data is streamed 2048 bytes at a time into a sibling file named after path plus
                // ".download", e.g. a.mp4 is written as a.mp4.download, so a partial download
                // never sits under the final name.
                String fileName = path.getName();
                //首先下载到临时文件
                File tempDir=new File(path.getParent(), fileName + ".download");
                FileOutputStream mFileOutputStream = null;
                try {
                    mFileOutputStream = new FileOutputStream(tempDir);
                    while ((numRead = inputStream.read(buffer)) != -1) {
                        mFileOutputStream.write(buffer, 0, numRead);
                    }
                } finally {
                    // The nested finally closes the input stream first and still closes the file
                    // stream if closing the input throws.
                    try {
                        inputStream.close();
                    } finally {
                        if (mFileOutputStream != null)
                            mFileOutputStream.close();
                    }
                }
                //重命名临时文件
                if (!tempDir.renameTo(path)) {
                    // On rename failure the ".download" file stays on disk and the listener gets
                    // "rename failed".
                    if (downLoadMediaListener!=null)
                        downLoadMediaListener.error(targetUrl,0,null,"rename failed");
                    return;
                }


                //回传监听
                if (downLoadMediaListener!=null)
                    downLoadMediaListener.success(targetUrl,0,null,path.toString());

            } catch (ClientException clientException) {
                // 本地异常如网络异常等
                clientException.printStackTrace();
                // Client errors pass their message; service errors combine the error code and the
                // raw response text.
                if (downLoadMediaListener!=null)
                    downLoadMediaListener.error(targetUrl,0,null,clientException.getMessage());
            } catch (ServiceException serviceException) {
                // 服务异常
                if (downLoadMediaListener!=null)
                    downLoadMediaListener.error(targetUrl,0,null,"ErrorCode||" + serviceException.getErrorCode() + "RawMessage||" + serviceException.getRawMessage());
            } catch (IOException e) {
                e.printStackTrace();
                // I/O failures from reading, writing or closing pass the IOException message.
                if (downLoadMediaListener!=null)
                    downLoadMediaListener.error(targetUrl,0,null,e.getMessage());
            }
        }else {
            // URLs without the endpoint host are rejected with a fixed message and no request.
            if (downLoadMediaListener!=null)
                downLoadMediaListener.error(targetUrl,0,null,"远程链接不是OSS存储服务");
        }
    }
}
