package com.torbezo.framework.bo.impl;

import com.torbezo.framework.VsgRuntimeException;
import com.torbezo.framework.bo.Business;
import com.torbezo.framework.logging.Log;
import com.torbezo.framework.logging.Log4jFactory;
import com.torbezo.framework.util.Resources;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.UndeclaredThrowableException;

import org.springframework.util.ClassUtils;

/**
 * Dynamic-proxy handler that forwards every interface call to the wrapped business.
 */
public class BusinessProxy implements InvocationHandler {

  private static final Log log = Log4jFactory.getLog(BusinessProxy.class);

  protected Business business;

  /**
   * @return the business
   */
  public Business getBusiness() {
    return business;
  }

  /**
   * @param business
   *          the business to set
   */
  public void setBusiness(Business business) {
    this.business = business;
  }

  /**
   * Constructor.
   */
  public BusinessProxy() {
  }

  /**
   * Constructor.
   */
  public BusinessProxy(Business business) {
    this.business = business;
  }

  public static void main(String args[]) {

  }

  /**
   * The invocation handler for the dynamic proxy.
   * 
   * @param proxy
   *          the (dynamic) proxy object
   * @param method
   *          the method that invoked the dynamic proxy
   * @param args
   *          the arguments for the method
   */
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

    Object result = null;

    if (log.isDebugEnabled()) {
      // Perform invocation
      log.debug("Business is executeing " + method.getName());
    }
    System.out.println("Business is executeing " + method.getName());
    try {
      // The target's own exception arrives here wrapped in InvocationTargetException.
      result = method.invoke(business, args);

    } catch (Throwable t) {
      Throwable thisThrowable = t;
      // Unwrapping lets callers see the exception the business threw, such as BoRuntimeException,
      // instead of a reflection wrapper.
      if (thisThrowable instanceof InvocationTargetException) {
        thisThrowable = ((InvocationTargetException) t).getTargetException();
      } else if (t instanceof UndeclaredThrowableException) {
        thisThrowable = ((UndeclaredThrowableException) t).getUndeclaredThrowable();
      }
      throw thisThrowable;
    }

    return result;

  }

  /**
   * Instantiate a new proxied instance of the required Business.
   * 
   * @param module
   *          the object class to instantiate
   * @return the object instance as Business
   */
  public static Business newInstance(String module) {
    Business business = null;

    try {
      // Instantiate the object class
      business = (Business) Resources.instantiate(module);

      // The invocation handler
      InvocationHandler h = new BusinessProxy(business);

      // Create the proxy
      ClassLoader loader = business.getClass().getClassLoader();
      // The proxy implements the interfaces of the class and of its superclasses.
      business = (Business) Proxy.newProxyInstance(loader, ClassUtils.getAllInterfaces(business), h);

    } catch (Exception e) {
      // Instantiation and cast failures all become this unchecked exception.
      throw new VsgRuntimeException("Error occurred in a BusinessProxy newInstance(." + "  Cause: b 不能创建Business.");
    }
    return business;
  }

  public static Business newInstance(String module, boolean isProxy) {
    Business business = null;

    try {
      // Instantiate the object class
      business = (Business) Resources.instantiate(module);
      // Without a proxy, the raw instance is returned and its calls never pass through invoke.
      if (isProxy == true) {
        // The invocation handler
        InvocationHandler h = new BusinessProxy(business);

        // Create the proxy
        ClassLoader loader = business.getClass().getClassLoader();
        business = (Business) Proxy.newProxyInstance(loader, ClassUtils.getAllInterfaces(business), h);
      }

    } catch (Exception e) {
      throw new VsgRuntimeException("Error occurred in a BusinessProxy newInstance(." + "  Cause: b 不能创建Business.");
    }
    return business;
  }
}
