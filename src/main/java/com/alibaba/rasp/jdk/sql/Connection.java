package com.alibaba.rasp.jdk.sql;

public interface Connection extends java.sql.Connection {
}
