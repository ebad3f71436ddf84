package com.alibaba.rasp.jdk.sql;

public class SQLException extends java.sql.SQLException {
}
