/*
 * Declares the push SDK's service without changing anything in it.
 */
package com.cyviro.smart_message.receiver;

import com.igexin.sdk.PushService;

public class SmartService extends PushService {
}
