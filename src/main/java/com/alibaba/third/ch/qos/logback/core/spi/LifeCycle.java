/*
 * Re-exports the logback LifeCycle interface under this package without adding members.
 */
package com.alibaba.third.ch.qos.logback.core.spi;

public interface LifeCycle extends ch.qos.logback.core.spi.LifeCycle {
}
