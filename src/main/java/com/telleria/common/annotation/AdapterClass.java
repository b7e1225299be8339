/*
 * Marker annotation with no members, allowed on types and packages and kept at runtime, so
 * reflection such as getDeclaredAnnotations can see it on loaded classes.
 */
package com.telleria.common.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = { ElementType.TYPE,ElementType.PACKAGE }) 
@Retention(RetentionPolicy.RUNTIME) 
public @interface AdapterClass {}
