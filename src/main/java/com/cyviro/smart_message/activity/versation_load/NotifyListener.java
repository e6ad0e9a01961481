/*
 * Callback that reports download progress as a float completion rate.
 */
package com.cyviro.smart_message.activity.versation_load;

public interface NotifyListener {
	/**
	 * @param completionRate  进度
	 */
	void progress(float completionRate);
}
