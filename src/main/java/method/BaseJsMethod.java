/*
 * Bridge object for a WebView's JavaScript interface: each public method is exposed to page script
 * by its @JavascriptInterface annotation, and forwards its string argument to the matching
 * BaseJsMethodInterface method. Calls from script arrive on the WebView's own bridge thread, not
 * the UI thread. So every method wraps the forward in a Runnable given to
 * APIThreadUtil.executeMainThread and returns at once. Because the methods return void, any answer
 * to the page has to come back through a separate JavaScript call, such as one built by
 * BaseJsMethodRealization.getSendJsMethod.
 */
package method;

import android.content.Context;
import android.webkit.JavascriptInterface;

import interfaces.BaseJsMethodInterface;

import util.APIThreadUtil;

/**
 * js方法
 */
public class BaseJsMethod {

    private Context context;
    /**
     * Receiver of every forwarded call; the Runnables dereference it without a null check, so a
     * null here fails later on the main thread, not in the constructor.
     */
    private BaseJsMethodInterface baseJsMethodInterface;

    /**
     * 构造方法
     *
     * @param context
     * @param baseJsMethodInterface
     */
    public BaseJsMethod(Context context, BaseJsMethodInterface baseJsMethodInterface) {
        this.context = context;
        this.baseJsMethodInterface = baseJsMethodInterface;
    }

    /**
     * 打开一个APP
     *
     * @param json
     */
    @JavascriptInterface
    public void openApp(final String json) {
        // The argument is named json here but reaches openApp unchanged as its appName; no parsing
        // happens on this side.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                // Runs after this bridge call has already returned, so an exception here is thrown
                // on the main thread and never reaches the page script.
                baseJsMethodInterface.openApp(json);
            }
        });
    }

    /**
     * 控制方法的声明周期
     *
     * @param json
     */
    @JavascriptInterface
    public void ManageView(final String json) {
        // Script must call this with the capital M, because the exposed JavaScript name is the
        // Java method name; renaming any bridge method breaks pages that call it.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.ManageView(json);
            }
        });
    }

    /**
     * 控制加载声明周期
     *
     * @param json
     */
    @JavascriptInterface
    public void loading(final String json) {
        // The interface reads this as 1 to show and 0 to hide the progress circle; the value is
        // not checked here.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.loading(json);
            }
        });
    }

    /**
     * 改变titleBar的颜色
     *
     * @param color
     */
    @JavascriptInterface
    public void changeTitleBar(final String color) {
        // Passed on as raw text; if it ends up in BaseJsMethodRealization.changeTitleBar,
        // Color.parseColor there throws IllegalArgumentException for a string such as #fff.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.changeTitleBar(color);
            }
        });
    }

    /**
     * Toast
     *
     * @param msg
     */
    @JavascriptInterface
    public void showToast(final String msg) {
        // The message text itself is forwarded, not JSON.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.showToast(msg);
            }
        });
    }

    /**
     * Dialog
     *
     * @param msg
     */
    @JavascriptInterface
    public void showDialog(final String msg) {
        // The dialog content is forwarded untouched; any format rules live in the implementation.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.showDialog(msg);
            }
        });
    }


    /**
     * 上传文件路径获取
     */
    @JavascriptInterface
    public void fileUploadPath(final String json) {
        // Per the interface, the page asks for the upload address here before sending a file, and
        // the reply carries the shared request parameters.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.fileUploadPath(json);
            }
        });

    }

    /**
     * 下载文件路径跳转
     */
    @JavascriptInterface
    public void fileDownloadPath(final String json) {
        // Counterpart for download addresses; the JSON is forwarded untouched.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.fileDownloadPath(json);
            }
        });
    }

    /**
     * 保存数据存储到手机
     */
    @JavascriptInterface
    public void saveDataToDevice(final String json) {
        // Saving here and reading in dataFromDevice below are separate bridge calls; stored data
        // reaches the page only through a later script call.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.saveDataToDevice(json);
            }
        });
    }


    /**
     * 获取本地的数据
     */
    @JavascriptInterface
    public void dataFromDevice(final String json) {
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.dataFromDevice(json);
            }
        });
    }


    /**
     * 获取手机连接网络
     * <p>
     * 这个方法会不断返回前端,当用户打开手机的网络失败的时候,需要通知前端
     */
    @JavascriptInterface
    public void getNewWork() {
        // Takes no argument; the interface requires the network listener's result to be pushed to
        // the page via netWorkStatusFromDevice as well.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.getNewWork();
            }
        });

    }


    /**
     * 这个方法会不断返回前端,当用户打开手机的网络失败的时候,需要通知前端
     * 这个方法需要等到是否有 网络权限的时候才能调用
     * <p>
     * 调用这个方法会立即返回当前的 网络状态
     */
    @JavascriptInterface
    public void netWorkStatusFromDevice(final String json) {
        // Per the doc above, the page should call this only after network permission is settled;
        // nothing here enforces that order.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.netWorkStatusFromDevice(json);
            }
        });

    }

    /**
     * 获取数据的获取权限类型，返回可以使用的数据获取类型：比如
     * <p>
     * 返回当前手机号码运营商的定位，拥有存储权限...
     * <p>
     * 该方法是实时和后端进行交互当前数据提取的类型
     * {
     * location 返回当前网路下定位经度和纬度信息
     * storage  是否拥有手机存储权限
     * voice    是否拥有手机麦克风权限
     * phone    是否拥有手机拨打权限
     * telPhoneBook 是否拥有手机通讯录权限
     * }
     */
    @JavascriptInterface
    public void getDataType(final String json) {
        // The permission-type summary described above is built by the implementation; this side
        // only queues the request.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.getDataType(json);
            }
        });

    }


    /**
     * 暂时没确定传递的参数后续确定 会执行多次，实时检测
     * <p>
     * 授权调用的手机设备信息
     * 例如
     * {
     * signal String    手机信号的等级  -1不存在,0-4一共五级，
     * model  String    型号
     * name String  名称
     * Brand    String    品牌
     * batteryLeve  String    电池电量 -1 不存在，1-100
     * frequency    String    电池频率 -1不存在 ,0-100
     * memory       String   储存空间这里需要返回，总的内存包含使用率
     * <p>
     * }
     * <p>
     * p.s.  这里格式以后端返回为准因为,后续可能添加去除字段
     */
    @JavascriptInterface
    public void deviceData(final String json) {
        // The field set is fixed by the backend response, so no field names are assumed here.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.deviceData(json);
            }
        });

    }


    /**
     * 存储授权,每次调用方法的时候必须验证这个是否授权
     */
    @JavascriptInterface
    public void systemStorageAuthority(final String json) {
        // Each system…Authority method below forwards its JSON the same way; the per-call
        // authorization check the docs require is left to the implementation.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.systemStorageAuthority(json);
            }
        });

    }

    /**
     * 定为授权,每次调用方法的时候必须验证这个是否授权
     */
    @JavascriptInterface
    public void systemLocationAuthority(final String json) {
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.systemLocationAuthority(json);
            }
        });

    }

    /**
     * 语音授权,每次调用方法的时候必须验证这个是否授权
     */
    @JavascriptInterface
    public void systemVoiceAuthority(final String json) {
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.systemVoiceAuthority(json);
            }
        });

    }


    /**
     * 拨打电话授权,每次调用方法的时候必须验证这个是否授权
     */
    @JavascriptInterface
    public void systemPhoneAuthority(final String json) {
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.systemPhoneAuthority(json);
            }
        });

    }


    /**
     * 获取系统通讯录验证,每次调用方法的时候必须验证这个是否授权
     */
    @JavascriptInterface
    public void systemTelephoneBookAuthority(final String json) {
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.systemTelephoneBookAuthority(json);
            }
        });

    }


    /**
     * 物理返回键需要授权...
     */
    @JavascriptInterface
    public void systemBackKeyAuthority(final String json) {
        // Back-key authorization is requested here; the key presses themselves come through
        // systemBackKeyClick.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.systemBackKeyAuthority(json);
            }
        });

    }

    /**
     * 系统返回物理键监听
     *
     */
    @JavascriptInterface
    public void systemBackKeyClick() {
        // No payload, like getNewWork; only the fact of the click is passed on.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.systemBackKeyClick();
            }
        });
    }


    /**
     * 获取文件信息
     */
    @JavascriptInterface
    public void fileMessage(final String json) {
        // The file, media and sharing calls below follow the same queue-and-forward pattern and do
        // not validate their JSON.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.fileMessage(json);
            }
        });
    }

    /**
     * 上传多媒体文件
     */
    @JavascriptInterface
    public void upLoadMultimediaFiles(final String json) {
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.upLoadMultimediaFiles(json);
            }
        });
    }

    /**
     * 预览多媒体
     */
    @JavascriptInterface
    public void multimediaFilePreview(final String json) {
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.multimediaFilePreview(json);
            }
        });
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void shareMessage(final String json) {
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.shareMessage(json);
            }
        });
    }

    /**
     * 符信息转发
     */
    @JavascriptInterface
    public void transmitMessage(final String json) {
        // Last forward in the bridge; a new bridge method needs both the @JavascriptInterface
        // annotation and a matching BaseJsMethodInterface method.
        APIThreadUtil.executeMainThread(new Runnable() {
            @Override
            public void run() {
                baseJsMethodInterface.transmitMessage(json);
            }
        });
    }
}
