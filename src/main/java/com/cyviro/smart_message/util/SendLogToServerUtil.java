/*
 * Uploads micro-app behaviour log files from external storage to a server in background passes.
 * sendMicroAppLog queues a request on the inner controller, which submits itself to a thread pool
 * only when no pass is running. A pass takes log files named for earlier hours, parses each into
 * behaviour records, posts them, and deletes files that were uploaded, empty or unparseable. When
 * every file and the loop itself have settled, polling starts the next queued pass or marks the
 * controller idle; the controller's list lock guards the queue, the running marker and the settle
 * counter.
 */
package com.cyviro.smart_message.util;

import android.os.Environment;

import bean.MicroAppUseBehavior;

import com.cyviro.smart_message.server_interface.SendLogInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_utils.util_common.GetFilesUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import util.LogUtil;
import util.StringUtils;

public class SendLogToServerUtil {
    private static SendLogToServerUtil instance;
    private UploadMicroAppBehaviorLogController behaviorLogController;
    /**
     * The initializer calls getExecutorService, which sees the field still null and builds the
     * pool before the constructor body runs.
     */
    private ExecutorService executorService = getExecutorService();

    private SendLogToServerUtil() {
        behaviorLogController = new UploadMicroAppBehaviorLogController();
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static SendLogToServerUtil getInstance() {
        if (instance == null) {
            instance = new SendLogToServerUtil();
        }
        return instance;
    }

    //  获取线程池
    private ExecutorService getExecutorService() {
        if (executorService == null) {
            // With one core thread, no practical upper bound and a SynchronousQueue, each submit
            // is handed straight to an idle thread or starts a new one instead of waiting in a
            // queue.
            executorService = new ThreadPoolExecutor(
                    1,
                    Integer.MAX_VALUE,
                    1200L,                                                  //  如果空线程找不到工作会被删除
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    threadFactory("SendLogToServerUtil", false));
        }
        return executorService;
    }

    private ThreadFactory threadFactory(final String name, final boolean daemon) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread result = new Thread(runnable, name);
                result.setDaemon(daemon);
                return result;
            }
        };
    }

    //上传日志微应用操作记录
    public void sendMicroAppLog() {
        // The queued number is never read by run; each call only asks for one more pass.
        behaviorLogController.execute(1);
    }
    private class UploadMicroAppBehaviorLogController implements Runnable {
        /**
         * Queue of pending pass requests, also used as the lock for the running marker and the
         * settle counter.
         */
        final List<Integer> list = new ArrayList<>();
        int fileUploadIndex = 0;

        Integer executingImage;

        public void execute(int position) {
            synchronized (list) {
                list.add(position);
                // Only an idle controller submits; otherwise the request waits until polling takes
                // it after the current pass.
                if (executingImage == null) {
                    executingImage = list.remove(0);
                    executorService.submit(this);
                }
            }
        }

        /**
         * Drops pending requests but leaves the running marker, so the current pass finishes, then
         * polling finds the queue empty and goes idle.
         */
        public void reset() {
            synchronized (list) {
                for (Integer integer : list) {
                }
                list.clear();
            }
        }

        /**
         * Removes every pending request and then clears the running marker, so the next execute
         * call submits a pass at once.
         */
        public void cancel() {
            synchronized (list) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    Integer integer = list.get(0);
                    list.remove(integer);
                }
                if (list.size() == 0) {
                    executingImage = null;
                }
            }
        }

        /**
         * Called once at the end of each pass: hands the controller the next queued request or
         * marks it idle.
         */
        private void polling() {
            synchronized (list) {
                if (list.size() > 0) {
                    executingImage = list.remove(0);
                    executorService.submit(this);
                } else {
                    list.clear();
                    executingImage = null;
                }
            }
        }

        /**
         * Each settled unit raises the counter, and only the call that brings it to size returns
         * true. With two files, one empty and one uploaded, the empty file makes 0; the loop end
         * and the upload callback then make 1 and 2 in either order, and whichever reaches 2
         * triggers polling.
         */
        private boolean settleFile(int size) {
            synchronized (list) {
                fileUploadIndex++;
                return fileUploadIndex == size;
            }
        }

        @Override
        public void run() {
            List<File> fileList = readLogFileList();
            // With nothing to upload the pass ends at once.
            if (fileList == null || fileList.size() == 0) {
                polling();
                return;
            }
            final int size = fileList.size();
            // Counts, from -1, files finished by deletion, skipping or an upload callback, plus the
            // end of this loop. polling() fires when it reaches size.
            fileUploadIndex = -1;
            for (File file : fileList) {
                String microAppStr = readLogFile(file);
                if (StringUtils.isEmpty(microAppStr)) {
                    file.delete();
                    settleFile(size);
                    continue;
                }
                List<MicroAppUseBehavior> microAppUseBehaviors = null;
                try {
                    Gson gson = new Gson();
                    // readLogFile joins lines with commas, so lines each holding one JSON object
                    // become a JSON array, two object lines giving [obj1,obj2].
                    String json = "[" + microAppStr + "]";
                    Type type = new TypeToken<ArrayList<MicroAppUseBehavior>>() {
                    }.getType();
                    microAppUseBehaviors = gson.fromJson(json, type);
                } catch (Exception e) {
                    // A parse failure leaves the list null, so the file is deleted below and its
                    // records dropped.
                    LogUtil.e("SendLogToServerUtil", "微应用日志转换错误", true);
                }
                if (microAppUseBehaviors == null || microAppUseBehaviors.size() == 0) {
                    settleFile(size);
                    file.delete();
                    continue;
                }
                // This file is settled later by the upload callback, on success or on failure.
                sendToServer(microAppUseBehaviors, file, size);
            }
            // The end of the loop settles one unit. Whoever settles the last unit calls polling().
            if (settleFile(size)) {
                polling();
            }
        }

        private List<File> readLogFileList() {
            List<File> fileList = new ArrayList<>();
            try {
                // Log directory under external storage; getSonAllFiles returns one map per file,
                // read here through the fName and fPath keys.
                File file = new File(Environment.getExternalStorageDirectory() + "//ZhiXin/Log//BehaviorLog");
                //获取文件夹下文件列表
                List<Map<String, Object>> mapList = GetFilesUtil.getInstance().getSonAllFiles(file, "", true, null);
                if (mapList == null || mapList.size() == 0) {
                    return null;
                }
                for (Map<String, Object> map : mapList) {
                    String name = (String) map.get("fName");
                    // After dropping .log and any hyphens, the name must be digits compared as a
                    // number with the current time formatted yyyyMMddHH; only smaller values,
                    // earlier hours, are queued, so the current hour's file stays.
                    if (name.endsWith(".log")) {
                        name = name.replace(".log", "");
                    }
                    if (name.contains("-")) {
                        name = name.replace("-", "");
                    }
                    String time = new SimpleDateFormat("yyyyMMddHH").format(new Date());
                    // A name that is not a number throws here; the catch below ends the scan and
                    // returns the files gathered so far.
                    long fileId = Long.parseLong(name);
                    long nowTime = Long.parseLong(time);
                    if (fileId < nowTime) {
                        fileList.add((File) map.get("fPath"));
                    }
                }
            } catch (Exception e) {
                LogUtil.e("微应用日志本地获取", "获取本地日志错误");
            }
            return fileList;
        }

        /**
         * Returns the file's lines joined by commas with no trailing comma; a missing file gives
         * an empty string, and a read error returns the lines read before it.
         */
        private String readLogFile(File file) {
            InputStream instream = null;
            String sb = "";
            if (file.exists()) {
                try {
                    instream = new FileInputStream(file);
                    InputStreamReader inputreader = new InputStreamReader(instream);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line;
                    sb = "";
                    while ((line = buffreader.readLine()) != null) {
                        sb += line + ",";

                    }
                    instream.close();
                } catch (FileNotFoundException e) {
                    LogUtil.d("LogFile", "The File doesn't not exist.");
                } catch (IOException e) {
                    LogUtil.d("LogFile", e.getMessage());
                }
            }
            if (sb.endsWith(",")) {
                sb = sb.substring(0, sb.length() - 1);
            }
            return sb;
        }

        /**
         * Posts the records under the single key userAppOperations on the io scheduler. Success
         * deletes the file while failure keeps it on disk for a later pass; both settle one unit
         * so the pass can end.
         */
        private void sendToServer(List<MicroAppUseBehavior> logList, final File file, final int size) {
            Map<String, List<MicroAppUseBehavior>> map = new HashMap<>();
            map.put("userAppOperations", logList);
            RetrofitHandler.getService(SendLogInterface.class)
                    .sendMicroAppUseBehavior(map)
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                        @Override
                        public void onSuccess(JsonObjectResult<String> data) {
                            super.onSuccess(data);
                            //上传成功后本地删除
                            if (file.exists()) file.delete();
                            if (settleFile(size)) {
                                polling();
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {
                            if (settleFile(size)) {
                                polling();
                            }
                        }
                    });
        }
    }
}
