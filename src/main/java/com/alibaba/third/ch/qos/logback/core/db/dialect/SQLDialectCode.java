/*
 * Lists the dialect codes a ConnectionSource can report, including UNKNOWN_DIALECT.
 */
package com.alibaba.third.ch.qos.logback.core.db.dialect;

public enum SQLDialectCode {
	UNKNOWN_DIALECT,

	POSTGRES_DIALECT,

	MYSQL_DIALECT,

	ORACLE_DIALECT,

	MSSQL_DIALECT, 

	HSQL_DIALECT,
	
	H2_DIALECT,
	
	SYBASE_SQLANYWHERE_DIALECT,
	SQLITE_DIALECT
}
