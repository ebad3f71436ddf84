package com.alibaba.third.ch.qos.logback.core.db;

import java.sql.Connection;
import java.sql.SQLException;
import com.alibaba.third.ch.qos.logback.core.db.dialect.SQLDialectCode;
import com.alibaba.third.ch.qos.logback.core.spi.LifeCycle;

public interface ConnectionSource extends LifeCycle {

	/**
	 * Retrieve an SQL connection.
	 * @return sql Connection
	 * @throws SQLException if a database access error occurs
	 */
	Connection getConnection() throws SQLException;

	/**
	 * @return the SQLDialectCode the configured database dialect.
	 */
	SQLDialectCode getSQLDialectCode();
	
	/**
	 * Tells callers whether the connection source can return generated keys and run batch updates.
	 */
	boolean supportsGetGeneratedKeys();

	boolean supportsBatchUpdates();
}
