/*
 * Stand-in for the outside ORM library com.shcd.framework.ahibernate, which no registry serves:
 * maps a field to a column of the given SQLite type (and length, for varchar).
 */
package com.shcd.framework.ahibernate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	String name();

	String type();

	int length() default 0;
}
