/*
 * Field annotation kept at runtime so it can be read by reflection. It names the database column
 * for a field, and name defaults to an empty string.
 */
package com.syderel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 属性与列段SQL属性映射
 * 默认情况下对象属性和数据库列名称是一样的，不一样时用 @Column 指定列名，例如对name属性进行修饰：
 *
 * @Column(name="username") //指定映射到username列
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name() default "";
}
