package com.torbezo.framework.example;

import com.torbezo.framework.bo.Business;
import com.torbezo.framework.bo.BusinessUtil;
import com.torbezo.framework.bo.impl.HibernateBusinessImpl;
import com.torbezo.framework.config.modelcfg.BusinessCfg;
import com.torbezo.framework.present.web.view.ModelViewBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.ModelAndView;

/**
 * The library's example: adds one Person per name through a Hibernate business on H2 in memory,
 * reads them back in a transaction and prints them as the JSON answer of ModelViewBuilder.
 */
public class Example {

  /**
   * The example's configuration: the configuration file holds the database, the business
   * properties map Person.
   */
  public static BusinessCfg personCfg() {
    BusinessCfg cfg = new BusinessCfg();
    cfg.setBusinessModel("person");
    cfg.setResourceList(Collections.singletonList("/example.cfg.xml"));
    cfg.getBusinessProperties().setProperty("class.person", Person.class.getName());
    return cfg;
  }

  /**
   * Builds a business from the configuration, with HibernateBusinessImpl under the model "person".
   */
  public static Business buildBusiness(BusinessCfg cfg) throws Exception {
    Properties businessClassList = new Properties();
    businessClassList.setProperty("person", HibernateBusinessImpl.class.getName());
    return BusinessUtil.buildBusiness(cfg, businessClassList);
  }

  /**
   * Renders a JSON answer as the response body.
   */
  public static String render(ModelAndView mv) throws Exception {
    MockHttpServletResponse response = new MockHttpServletResponse();
    mv.getView().render(mv.getModel(), new MockHttpServletRequest(), response);
    return new String(response.getContentAsByteArray(), "UTF-8");
  }

  public static void main(String[] args) throws Exception {
    HibernateBusinessImpl business = (HibernateBusinessImpl) buildBusiness(personCfg());
    for (String name : args) {
      business.add(new Person(name));
    }
    business.startTransaction();
    List people = business.createQuery("from Person order by id").list();
    business.commitTransaction();
    business.endTransaction();
    System.out.println(render(ModelViewBuilder.makeJsonMV(true, "people", people.size(), people)));
  }
}
