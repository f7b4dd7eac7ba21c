/*
 * Combines the transaction and data-access contract with a setter that receives a BusinessCfg.
 */
package com.torbezo.framework.bo;

import com.torbezo.framework.config.modelcfg.BusinessCfg;

public interface Business extends TransactionBusiness {
  public void setBaseInformation(BusinessCfg cfg);
}
