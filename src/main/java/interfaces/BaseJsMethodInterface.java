package interfaces;

/**
 * js方法接口
 * <p>
 * 1.openApp
 * 2.ManageView
 * 3.loading
 * 4.getNewWork 获取网络状态
 * 5.netWorkStatusFromDevice 网络改变通知前端
 * 6.getDataType 获取有哪些数据获取权限
 * 7.deviceData 获取设备信息
 * 8.systemStorageAuthority 系统存储授权
 * 9.systemLocationAuthority 系统定位授权
 * 10.systemVoiceAuthority 系统麦克风授权
 * 11.systemPhoneAuthority 系统拨打电话授权
 * 12.systemTelephoneBookAuthority 系统获取通讯录授权
 * 13.systemBackKeyAuthority 物理返回键授权获取
 * 14.systemBackKeyClick 物理返回键点击回调
 * 15.fileMessage 获取文件信息
 * 16.upLoadMultimediaFiles 上传多媒体文件
 * 17.multimediaFilePreview 预览多媒体
 * 18.shareMessage  调用系统分享
 * 19.transmitMessage 调用消息转发
 */
public interface BaseJsMethodInterface {

    /**
     * 是否有新网络,网络监听返回的时候,需要同时调用js方法 netWorkStatusFromDevice.
     * <p>
     * 包括
     * 1.网络断开，连接
     * 2.wifi  移动网络 切换
     * 这些状态改变的时候通知前端
     */
    void getNewWork();


    /**
     * 圆圈回调,需要记录是否有延时的时间
     *
     * @param status 1显示  0隐藏
     */
    void loading(String status);

    /**
     * 跳转到第三方评估
     */
    void openApp(String appName);

    /**
     * @param json 控制方法的调用
     */
    void ManageView(String json);

    /**
     * 改出titleBar的颜色
     *
     * @param color
     */
    void changeTitleBar(String color);


    /**
     * 显示Toast
     *
     * @param msgContent
     */
    void showToast(String msgContent);


    /**
     * 显示Dialog
     *
     * @param dialogContent
     */
    void showDialog(String dialogContent);

    //****************************************************************  手机权限的授权,以及是否有权限    *******************************************************/

    /**
     * 前端上传文件的时候需要通知后端申请地址，后端会同步公共参数给到前端，请求 返回提交文件的地址
     *
     * @param json
     */
    void fileUploadPath(String json);

    /**
     * 下载文件路径获取
     *
     * @param json
     */
    void fileDownloadPath(String json);


    /**
     * 存储数据
     *
     * @param json
     */
    void saveDataToDevice(String json);


    /**
     * 获取本地数据
     *
     * @param json
     */
    void dataFromDevice(String json);

    /**
     * 获取手机连接网络
     * 这个方法会不断返回前端,当用户打开手机的网络失败的时候,需要通知前端
     */
    void netWorkStatusFromDevice(String json);

    /**
     * 获取数据的获取权限类型，返回可以使用的数据获取类型：比如
     */
    void getDataType(String json);

    /**
     * 获取手机设备的数据
     *
     * @param json
     */
    void deviceData(String json);


    /**
     * 设备存储权限授权验证
     *
     * @param json
     */
    void systemStorageAuthority(String json);

    /**
     * 设备定位权限授权验证
     *
     * @param json
     */
    void systemLocationAuthority(String json);

    /**
     * 设备语音权限授权验证
     *
     * @param json
     */
    void systemVoiceAuthority(String json);

    /**
     * 设备拨打电话授权验证
     *
     * @param json
     */
    void systemPhoneAuthority(String json);


    /**
     * 设备获取电话簿授权验证
     *
     * @param json
     */
    void systemTelephoneBookAuthority(String json);


    /**
     * 设备物理返回键授权验证
     *
     * @param json
     */
    void systemBackKeyAuthority(String json);

    /**
     * 系统物理建返回点击
     */
    void systemBackKeyClick();

    /**
     * 通知app获取文件信息
     *
     * @param json
     */
    void fileMessage(String json);

    /**
     * 通知app上传多媒体文件
     *
     * @param json
     */
    void upLoadMultimediaFiles(String json);

    /**
     * 系统预览
     *
     * @param json
     */
    void multimediaFilePreview(String json);

    /**
     * 调用系统分享
     *
     * @param json
     */
    void shareMessage(String json);

    /**
     * 调用消息转发
     *
     * @param json
     */
    void transmitMessage(String json);

}
