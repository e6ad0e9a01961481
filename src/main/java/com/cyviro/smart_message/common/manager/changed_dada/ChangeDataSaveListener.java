/*
 * Callback for one queued save: onSuccess when it completes, or onFile with the error message.
 */
package com.cyviro.smart_message.common.manager.changed_dada;

public interface ChangeDataSaveListener {

   /**
    * 同步存储数据成功
    */
   void onSuccess();

   /**
    * 同步存储数据出错
    */
   void onFile(String msg);

}
