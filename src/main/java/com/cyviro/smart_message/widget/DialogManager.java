package com.cyviro.smart_message.widget;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 弹框排队：同一时间只显示一个，前一个关闭后显示下一个
 */
public class DialogManager {

    private static DialogManager instance;
    private final Queue<Dialog> queue = new LinkedList<>();
    private Dialog showing;

    private DialogManager() {
    }

    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public synchronized void pushToQueue(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        queue.offer(dialog);
        if (showing == null) {
            showNext();
        }
    }

    private synchronized void showNext() {
        showing = queue.poll();
        if (showing == null) {
            return;
        }
        showing.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                showNext();
            }
        });
        try {
            showing.show();
        } catch (RuntimeException e) {
            //所在页面已关闭，跳过
            showNext();
        }
    }
}
