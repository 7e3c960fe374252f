/*
 * Marks a double-valued method, parameter, field or local as lying between from and to; CLASS
 * retention keeps it out of run time.
 */
package com.vivo.mobilead.unified.base.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.annotation.ElementType;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface FloatRange {
    double from();

    double to();
}
