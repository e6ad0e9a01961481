/*
 * Queues dialogs so they are shown one at a time. pushToQueue adds a dialog to the FIFO and starts
 * showing only when nothing is showing. Each shown dialog's decor view triggers the next dialog
 * when it detaches from its window. The queue and the showing field are shared through the
 * singleton and guarded by its lock.
 */
package com.cyviro.smart_message.widget;

import android.app.Dialog;
import android.view.View;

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
        // An empty queue leaves showing null, so the next push shows its dialog at once.
        showing = queue.poll();
        if (showing == null) {
            return;
        }
        final View decor = showing.getWindow().getDecorView();
        final View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener unregisters itself first, so showing this same dialog again later
                // does not leave a second trigger on its decor view.
                v.removeOnAttachStateChangeListener(this);
                showNext();
            }
        };
        decor.addOnAttachStateChangeListener(listener);
        try {
            showing.show();
        } catch (RuntimeException e) {
            //所在页面已关闭，跳过
            decor.removeOnAttachStateChangeListener(listener);
            showNext();
        }
    }
}
