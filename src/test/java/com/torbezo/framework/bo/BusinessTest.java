/*
 * Checks BusinessUtil.buildBusiness with the example configuration, and the proxy factories of
 * BusinessProxy and HibernateBusinessProxy. A proxied business is a java.lang.reflect.Proxy whose
 * handler holds the real business, the business's own exceptions come out unwrapped, and bad model
 * keys or class names fail.
 */
package com.torbezo.framework.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torbezo.framework.VsgRuntimeException;
import com.torbezo.framework.bo.impl.BusinessProxy;
import com.torbezo.framework.bo.impl.HibernateBusinessImpl;
import com.torbezo.framework.bo.impl.HibernateBusinessProxy;
import com.torbezo.framework.config.modelcfg.BusinessCfg;
import com.torbezo.framework.example.Example;
import com.torbezo.framework.example.Person;

import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * Building a business from configuration, and its proxies.
 */
public class BusinessTest {

  /**
   * A business that declares no interface of its own.
   */
  public static class PlainBusiness extends HibernateBusinessImpl {
  }

  @Test
  public void buildsAProxiedBusinessThatReceivesItsConfiguration() throws Exception {
    BusinessCfg cfg = Example.personCfg();
    cfg.setProxy(true);
    Business business = Example.buildBusiness(cfg);
    assertTrue(Proxy.isProxyClass(business.getClass()));
    business.add(new Person("Ann"));
    business.add(new Person("Bob"));

    // Reaches the real business through the proxy's handler, then counts inside a transaction the
    // two rows that the adds wrote through the proxy.
    HibernateBusinessImpl target = (HibernateBusinessImpl) ((BusinessProxy) Proxy.getInvocationHandler(business)).getBusiness();
    target.startTransaction();
    assertEquals(2, target.createQuery("from Person").list().size());
    target.commitTransaction();
    target.endTransaction();
  }

  @Test
  public void aModelKeyWithNoClassFails() {
    BusinessCfg cfg = Example.personCfg();
    // No implementation class is listed under the key "nobody" in the Properties that
    // Example.buildBusiness passes.
    cfg.setBusinessModel("nobody");
    try {
      Example.buildBusiness(cfg);
      fail();
    } catch (Exception e) {
      assertTrue(e.getMessage().startsWith("Error initializing Business"));
    }
  }

  @Test
  public void proxiesForwardCallsAndLetTheBusinessExceptionOut() {
    String impl = HibernateBusinessImpl.class.getName();
    // Four factory calls over the same implementation; the loop below expects each result to be a
    // JDK proxy.
    Business[] proxies = { BusinessProxy.newInstance(impl), BusinessProxy.newInstance(impl, true),
        HibernateBusinessProxy.newInstance(impl),
        HibernateBusinessProxy.newHibernateInstance(impl) };
    for (Business business : proxies) {
      assertTrue(Proxy.isProxyClass(business.getClass()));
      try {
        // No transaction is open, so the business refuses the commit.
        business.commitTransaction();
        fail();
      } catch (BoRuntimeException e) {
        // the wrapped business's own exception, not a reflection wrapper
      }
    }
    // With false the factory returns the business itself, not a proxy.
    assertFalse(Proxy.isProxyClass(BusinessProxy.newInstance(impl, false).getClass()));
  }

  @Test
  public void proxiesTakeTheInterfacesOfTheSuperclasses() {
    // PlainBusiness declares no interface, so a proxy can be built only from the interfaces of its
    // superclasses.
    String impl = PlainBusiness.class.getName();
    assertTrue(Proxy.isProxyClass(BusinessProxy.newInstance(impl).getClass()));
    assertTrue(Proxy.isProxyClass(BusinessProxy.newInstance(impl, true).getClass()));
    assertTrue(Proxy.isProxyClass(HibernateBusinessProxy.newHibernateInstance(impl).getClass()));
  }

  @Test
  public void aClassThatCannotBeMadeFails() {
    // Tries each of the three factories with a class name that cannot be loaded.
    for (int i = 0; i < 3; i++) {
      try {
        if (i == 0) {
          BusinessProxy.newInstance("no.such.Business");
        } else if (i == 1) {
          BusinessProxy.newInstance("no.such.Business", false);
        } else {
          HibernateBusinessProxy.newHibernateInstance("no.such.Business");
        }
        fail();
      } catch (VsgRuntimeException e) {
        // expected
      }
    }
  }
}
