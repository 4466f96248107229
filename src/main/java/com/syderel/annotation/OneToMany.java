/*
 * Runtime annotation for a field or method that holds a collection of related objects. When they
 * are not given, targetEntity defaults to void.class and mappedBy defaults to an empty string.
 */
package com.syderel.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 一对多注解 @OneToMany，修饰到关联对象的集合上，例如：
 *
 * @OneToMany(mappedBy="link", targetEntity=LinkOption.class)
 * private List<LinkOption> linkOptions;
 *
 * mappedBy：本类在关联对象中对应的属性名称。
 * targetEntity：关联的另一个类。
 */
//还是属性映射，只不过是一对多！
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OneToMany {
    Class targetEntity() default void.class;

    String mappedBy() default "";
}
