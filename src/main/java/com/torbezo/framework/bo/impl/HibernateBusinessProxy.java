package com.torbezo.framework.bo.impl;

import com.torbezo.framework.VsgRuntimeException;
import com.torbezo.framework.bo.Business;
import com.torbezo.framework.bo.HibernateBusiness;
import com.torbezo.framework.util.Resources;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.springframework.util.ClassUtils;

/**
 * Variant of BusinessProxy whose factory returns the Hibernate business interface.
 */
public class HibernateBusinessProxy extends BusinessProxy implements InvocationHandler {

  /**
   * Instantiate a new proxied instance of the required HibernateBusiness.
   * 
   * @param module
   *          the object class to instantiate
   * @return the object instance as HibernateBusiness
   */
  public static HibernateBusiness newHibernateInstance(String module) {
    HibernateBusiness business = null;

    try {
      // Instantiate the object class
      business = (HibernateBusiness) Resources.instantiate(module);

      // The invocation handler
      InvocationHandler h = new BusinessProxy(business);

      // Create the proxy
      ClassLoader loader = business.getClass().getClassLoader();
      // The cast succeeds only if the class or one of its superclasses declares HibernateBusiness
      // or one of its subinterfaces.
      business = (HibernateBusiness) Proxy.newProxyInstance(loader, ClassUtils.getAllInterfaces(business), h);

    } catch (Exception e) {
      throw new VsgRuntimeException("Error occurred in a HibernateBusinessProxy newInstance(." + "  Cause: b 不能创建Business.");
    }
    return business;
  }

  /**
   * Instantiate a new instance of the required Business.
   * 
   * @param module
   *          the object class to instantiate
   * @return the object instance as Business
   */
  public static Business newInstance(String module) {
    // Hides BusinessProxy.newInstance. Both are static, so the class named at the call site
    // decides which one runs.
    return newHibernateInstance(module);
  }

}
