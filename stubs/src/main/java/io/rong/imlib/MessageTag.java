// Stand-in for RongCloud IMLib: marks a MessageContent class with its object name and storage flag.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface MessageTag {
    /** Not stored, not counted. */
    int NONE = 0;
    /** Stored in the local message store. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread. */
    int ISCOUNTED = 3;
    /** Status message: delivered only to online clients, never stored. */
    int STATUS = 16;

    String value();

    int flag() default NONE;
}
