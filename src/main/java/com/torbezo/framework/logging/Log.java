package com.torbezo.framework.logging;

/**
 * <code>Log</code> 是日志接口, 日志信息分为三类,包括DEBUG , ERROR , WARN,并定义对应的日志输出方法.
 *
 */

public interface Log {

    /**
     * 判断是否使用DEBUG日志
     * @return
     */
    public boolean isDebugEnabled();


    /**
     * 输出错误日志
     * @param msg
     * @param ex
     */
    public void error(String msg, Throwable ex);


    /**
     * 输出错误日志
     * @param msg
     */
    public void error(String msg);


    /**
     * 输出DEBUG日志信息
     * @param msg
     */
    public void debug(String msg);


    /**
     * 输出WARN日志信息
     * @param msg
     */
    public void warn(String msg);

    /**
     * 判断是否为DEBUG模式
     * @return
     */
    public boolean isDebug();
}
