/*
 * Keeps the BusinessCfg passed to setBaseInformation and a settable BusinessSession. The data and
 * transaction methods fall through to the empty defaults inherited from AbstractBusiness and
 * AbstractDao.
 */
package com.torbezo.framework.bo.impl;

import com.torbezo.framework.bo.Business;
import com.torbezo.framework.config.modelcfg.BusinessCfg;
import com.torbezo.framework.logging.Log;
import com.torbezo.framework.logging.Log4jFactory;

public class BusinessImpl extends AbstractBusiness implements Business {
  protected static final Log log = Log4jFactory.getLog(BusinessImpl.class);

  protected BusinessSession businessSession; // 保存变量的地方

  protected BusinessCfg businessCfg;

  public void setBaseInformation(BusinessCfg cfg) {
    businessCfg = cfg;
  }

  public BusinessSession getBusinessSession() {
    return businessSession;
  }

  public void setBusinessSession(BusinessSession businessSession) {
    this.businessSession = businessSession;
  }
}
