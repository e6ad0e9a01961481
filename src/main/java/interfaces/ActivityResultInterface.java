package interfaces;

import android.content.Intent;

/**
 * Arguments mirror Activity.onActivityResult, so results can be forwarded unchanged.
 */
public interface ActivityResultInterface {
    /**
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        回调数据
     */
    void onResult(int requestCode, int resultCode, Intent data);
}
