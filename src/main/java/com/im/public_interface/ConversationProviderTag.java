/*
 * Runtime annotation on a type that carries conversation display settings: a conversation type
 * string that defaults to "private", a portrait position that defaults to 1, and a flag for
 * centering the list title.
 */
package com.im.public_interface;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE) @Retention(RetentionPolicy.RUNTIME) public @interface ConversationProviderTag {
String conversationType() default "private";

/**
 * 头像显示在左边还是右边， 1:左边 2:右边 3:都不显示
 *
 * @return portraitPosition
 */

int portraitPosition() default 1;

/**
 * 在会话列表中标题显示是否水平居中
 *
 * @return centerInHorizontal
 */
boolean centerInHorizontal() default false;
}
