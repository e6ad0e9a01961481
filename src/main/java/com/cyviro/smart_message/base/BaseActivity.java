/*
 * Gives activities a startup check and helpers for opening a fragment inside a container activity.
 * On creation, when AppStatusManager reports status 0, it closes the app's activities, relaunches
 * the package's launch intent and finishes itself. Each helper does nothing for a null fragment
 * class. Otherwise it builds an intent on the application context that carries the fragment Class
 * under the "FRAGMENT_NAME" key, which BaseFragment also uses.
 */
package com.cyviro.smart_message.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.activity.ContainerActivity;
import com.zg.android_utils.util_common.AppStatusManager;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //应用状态为0时，关闭所有页面并重新启动应用
        if (AppStatusManager.getInstance().getAppStatus() == 0) {
            // Closes the app's open activities first, so the relaunched entry activity starts
            // without stale pages behind it.
            App.getInstance().closeAllActivity();

            // The package's launch intent targets the app's entry activity, which gives a fresh
            // start.
            Intent intent = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            startActivity(intent);
            // Finishes this instance so it does not stay on the stack behind the relaunch.
            this.finish();
        }
    }

    /**
     * desc: 在 {@link ContainerActivity} 中启动Fragment页面
     * @param fragmentName 要跳转的Fragment页面
     */

    public void startContainerActivity(Class fragmentName) {
        // A null class makes this a no-op, and nothing is started.
        if (fragmentName == null)
            return;

        Intent intent = new Intent(App.getInstance().getApplicationContext(), ContainerActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the application
        // context rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FRAGMENT_NAME", fragmentName);

        App.getInstance().getApplicationContext().startActivity(intent);
    }

    /**
     * desc: 在 {@link ContainerActivity} 中启动Fragment页面
     * @param fragmentName 要跳转的Fragment页面
     * @param bundle fragment 所要传递的参数
     */
    public void startContainerActivity(Class fragmentName, Bundle bundle) {
        // Uses ContainerActivity as the host.
        startContainerActivity(ContainerActivity.class, fragmentName, bundle);
    }

    /**
     * desc: 在指定的容器Activity中启动Fragment页面
     * @param hostActivity 容器Activity
     * @param fragmentName   要跳转的Fragment页面
     * @param bundle fragmentName 所要传递的参数
     */
    public void startContainerActivity(Class hostActivity, Class fragmentName, Bundle bundle) {
        if (fragmentName == null) {
            return;
        }
        Intent intent = new Intent(App.getInstance().getApplicationContext(), hostActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FRAGMENT_NAME", fragmentName);
        // Bundle extras are merged after FRAGMENT_NAME, so a bundle entry with that same key would
        // replace the fragment class.
        intent.putExtras(bundle);

        App.getInstance().getApplicationContext().startActivity(intent);
    }
}
