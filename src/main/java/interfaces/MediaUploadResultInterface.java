package interfaces;

import bean.ReturnMediaBean;

import java.util.List;

/**
 * 媒体上传结果
 */
public interface MediaUploadResultInterface {


    /**
     * 回传 ｊｓ数据
     *
     * @param requestCode
     * @param media
     * @param mediaList
     */
    void sendResult(int requestCode, int media, List<ReturnMediaBean> mediaList);


    /**
     * Carries no data. Anything to hand back goes through sendResult.
     */
    void finish();
}
