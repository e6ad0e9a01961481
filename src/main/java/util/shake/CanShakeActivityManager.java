package util.shake;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Pages on which a shake must not open the hand-clap (随手拍) page: the hand-clap page itself,
 * the start and login pages (no account yet), and pages that own the camera or play video.
 */
public class CanShakeActivityManager {

    private static final Set<String> PROHIBITED = new HashSet<>(Arrays.asList(
            "HandClapMainActivity",
            "SplashActivity",
            "AppStartSplashActivity",
            "LoginActivity",
            "PlatFormAuthLoginActivity",
            "FindPwdActivity",
            "FindPwdPutTelephoneActivity",
            "FindPwdIdentifyCodeActivity",
            "InitPasswordActivity",
            "SaoYiSaoActivity",
            "TakePhotoGraphActivity",
            "VideoPlayerEnlargeActivity",
            "VideoPlayerNormalActivity",
            "ShiLianVideoViewActivity"));

    /**
     * activityName is Activity.getLocalClassName() (or any qualified or simple class name).
     */
    public static boolean prohibitShake(String activityName) {
        if (activityName == null) {
            return true;
        }
        String simpleName = activityName.substring(activityName.lastIndexOf('.') + 1);
        return PROHIBITED.contains(simpleName);
    }
}
