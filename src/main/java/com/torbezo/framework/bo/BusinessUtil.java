/*
 * Builds a Business from a BusinessCfg. It looks up the implementing class name in the supplied
 * properties under the configured business model key, and creates that class with or without a
 * dynamic proxy. It then hands the instance its configuration and passes it through customize,
 * which returns it unchanged.
 */
package com.torbezo.framework.bo;

import com.torbezo.framework.bo.impl.BusinessProxy;
import com.torbezo.framework.config.modelcfg.BusinessCfg;

import java.util.Properties;

public class BusinessUtil {

  /**
   * 构建一个BO
   */
  public static Business buildBusiness(BusinessCfg businessCfg, Properties businessClassList) throws Exception {
    Business business = null;
    try {
      String businessModel = businessCfg.getBusinessModel();
      String businessClass = businessClassList.getProperty(businessModel);
      boolean isProxy = businessCfg.isProxy();
      business = BusinessProxy.newInstance(businessClass, isProxy);
      business.setBaseInformation(businessCfg);
      business = customize(business, businessCfg);

    } catch (Exception e) {
      // Any failure, including the VsgRuntimeException that BusinessProxy throws, is rethrown as a
      // checked Exception. Only the cause's text is carried, not the cause object.
      throw new Exception("Error initializing Business. Could not instantiate Business. Cause: " + e);
    }

    return business;
  }

  /**
   * Customize a business. Currently the business is returned unchanged.
   * 
   * @param business
   *          the business
   * @param bsCfg
   *          the BS definition
   * @return the business
   */
  private static Business customize(Business business, BusinessCfg bsCfg) throws Exception {
    return business;
  }

  public static void main(String args[]) {

  }
}
