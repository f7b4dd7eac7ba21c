package com.torbezo.framework.config.modelcfg;

import java.util.List;
import java.util.Properties;

/**
 * Configuration of one business, filled by the caller and handed to BusinessUtil.buildBusiness.
 */
public class BusinessCfg {

  /**
   * Key into the Properties that name the implementation class.
   */
  private String businessModel;

  private boolean proxy;

  /**
   * For a Hibernate business the first entry is the Hibernate configuration file.
   */
  private List resourceList;

  private Properties businessProperties = new Properties();

  public String getBusinessModel() {
    return businessModel;
  }

  public void setBusinessModel(String businessModel) {
    this.businessModel = businessModel;
  }

  public boolean isProxy() {
    return proxy;
  }

  public void setProxy(boolean proxy) {
    this.proxy = proxy;
  }

  public List getResourceList() {
    return resourceList;
  }

  public void setResourceList(List resourceList) {
    this.resourceList = resourceList;
  }

  public Properties getBusinessProperties() {
    return businessProperties;
  }

  public void setBusinessProperties(Properties businessProperties) {
    this.businessProperties = businessProperties;
  }
}
