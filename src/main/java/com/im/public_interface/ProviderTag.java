package com.im.public_interface;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ProviderTag {
Class<? extends MessageContent> messageContent();

/**
 * 是否显示头像
 * @return showPortrait
 */
boolean showPortrait() default true;

/**
 * 是否显示消息状态图标
 *
 * @return showWarning
 */
boolean showWarning() default true;

/**
 * 是否显示进度条
 *
 * @return showProgress
 */
boolean showProgress() default true;

/**
 * 消息内容在水平方向是否居中，仅对 Notification message 格式消息有效，默认为 false
 *
 * @return centerInHorizontal
 */
boolean centerInHorizontal() default false;

/**
 * 消息摘要是否带有名字，默认为 false
 *
 * @return
 */
boolean showSummaryWithName() default false;

/**
 * 是否显示消息已读状态（仅单聊有效） true-显示 , false-不显示 ，默认不显示
 *
 * @return
 */
boolean showReadState() default false;

/**
 * 是否隐藏消息
 * @return
 */
boolean hide() default false;
//是否是通知消息
boolean isTip() default false;
}
