package com.torbezo.framework.core.beans;

import java.lang.reflect.InvocationTargetException;

/**
 * 对象封装处理类，处理Field或Method的属性对象主要用于BeanUtil的BeanWrapperFactory中。
 */

public interface Invoker {

    /**
     * 获得应用该对象的名称，若为Field或Method，则返回相应的名称
     * @return
     */
    public String getName();

    /**
     *  函数调用
     *
     * @param target
     * @param args
     * @return Object
     * @exception IllegalAccessException, InvocationTargetException
     */
    public Object invoke(Object target, Object[] args)
        throws IllegalAccessException, InvocationTargetException;
}
