/*
 * Int constants for priority strategies among map processes, numbered 0 to 3, each one higher than
 * the last, grouped under an annotation kept only in source.
 */
package com.jallatec.sdk.navi.model.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface MapPriorities {
    /**
     * 默认优先级策略
     */
    int DEFAULT_FIRST = 0;

    /**
     * 地图前台进程优先
     */
    int FOREGROUND_FIRST = DEFAULT_FIRST + 1;

    /**
     * 导航中进程优先
     */
    int GUIDING_FIRST = FOREGROUND_FIRST + 1;

    /**
     * 最后设置者优先
     */
    int SELECTED_FIRST = GUIDING_FIRST + 1;
}
