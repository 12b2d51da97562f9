// Stand-in for the maker's library com.calnelor.general.core.collect.annotation (Collect): marks a method that collects business data
// (the data itself is handed over through CollectHolder).
package com.calnelor.general.core.collect.annotation;

import com.calnelor.general.core.collect.enums.EventSimpleName;
import com.calnelor.general.utils.enums.AppInfoEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Collect {

    AppInfoEnum appInfo();

    EventSimpleName eventName();

    boolean isMulti() default false;
}
