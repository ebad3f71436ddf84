/*
 * Declares one method that returns a dialect's select-insert-id string.
 */
package com.alibaba.third.ch.qos.logback.core.db.dialect;

public interface SQLDialect {
	String getSelectInsertId();
}
