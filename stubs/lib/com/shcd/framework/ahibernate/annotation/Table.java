/*
 * Stand-in for the outside ORM library com.shcd.framework.ahibernate, which no registry serves:
 * names the table that an entity class is stored in.
 */
package com.shcd.framework.ahibernate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
	String name();
}
