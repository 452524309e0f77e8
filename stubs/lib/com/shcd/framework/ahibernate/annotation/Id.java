/*
 * Stand-in for the outside ORM library com.shcd.framework.ahibernate, which no registry serves:
 * marks the field that is the table's auto-numbered primary key.
 */
package com.shcd.framework.ahibernate.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
