/*
 * Class annotation kept at runtime that names the class's database table; the name defaults to an
 * empty string.
 */
package com.syderel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 声明类对应的数据表，例如 @Table(name="user") 意思为将名称为user的表映射到该类。
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name() default "";
}
