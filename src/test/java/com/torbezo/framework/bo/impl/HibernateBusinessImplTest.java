/*
 * Exercises HibernateBusinessImpl on the example's H2 database. The tests cover how business
 * properties add mappings and settings, how the write methods run in their own transaction unless
 * the caller opened one, and how failures are wrapped in BoRuntimeException. They also check the
 * order of start, commit, rollback and end, and Session work inside a transaction. The helper
 * names() reads every Person in a transaction of its own, so it returns only committed rows.
 */
package com.torbezo.framework.bo.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torbezo.framework.bo.BoRuntimeException;
import com.torbezo.framework.config.modelcfg.BusinessCfg;
import com.torbezo.framework.example.Example;
import com.torbezo.framework.example.Person;
import com.torbezo.framework.persistence.PersistenceTransaction;
import com.torbezo.framework.persistence.PersistenceTransactionManager;
import com.torbezo.framework.persistence.hibernate.HibernateTransaction;
import com.torbezo.framework.persistence.hibernate.HibernateTransactionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.MappingException;
import org.hibernate.StaleStateException;
import org.junit.Before;
import org.junit.Test;

/**
 * Hibernate configuration, writes, transactions and session work.
 */
public class HibernateBusinessImplTest {

  /**
   * Rebuilt before every test by buildBusiness.
   */
  private HibernateBusinessImpl business;

  @Before
  public void buildBusiness() throws Exception {
    business = (HibernateBusinessImpl) Example.buildBusiness(Example.personCfg());
  }

  /**
   * Starts, commits and ends its own transaction, so call it only while none is open, because a
   * second start is refused.
   */
  private List<String> names() {
    business.startTransaction();
    List<String> names = new ArrayList<String>();
    for (Object person : business.getNamedQuery("allPeople").list()) {
      names.add(((Person) person).getName());
    }
    business.commitTransaction();
    business.endTransaction();
    return names;
  }

  @Test
  public void configuresMappingsAndSettingsFromTheBusinessProperties() throws Exception {
    BusinessCfg cfg = Example.personCfg();
    Properties properties = cfg.getBusinessProperties();
    // Removes the example's class.person entry, so Person is mapped only through the map.person
    // key that names its mapping file.
    properties.clear();
    properties.setProperty("map.person", "com/torbezo/framework/example/Person.hbm.xml");
    // A plain hibernate.* setting, checked below through the statistics flag, to show such keys
    // reach Hibernate's settings.
    properties.setProperty("hibernate.generate_statistics", "true");
    business = (HibernateBusinessImpl) Example.buildBusiness(cfg);
    business.add(new Person("Ann"));
    business.add(new Person("Bob"));
    assertEquals("[Ann, Bob]", names().toString());
    business.startTransaction();
    assertTrue(business.getSessionFactory().getStatistics().isStatisticsEnabled());
    business.commitTransaction();
  }

  @Test
  public void propertiesAloneConfigureTheTransactionManager() {
    // No configuration file: the connection, the dialect, schema creation and the mapped class all
    // come from these properties.
    Properties properties = new Properties();
    properties.setProperty("hibernate.connection.url", "jdbc:h2:mem:alone");
    properties.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect");
    properties.setProperty("hibernate.hbm2ddl.auto", "create");
    properties.setProperty("class.person", Person.class.getName());
    PersistenceTransactionManager manager = new HibernateTransactionManager();
    manager.configure(properties);
    PersistenceTransaction transaction = manager.startTransaction();
    ((HibernateTransaction) transaction).getSession().save(new Person("Ann"));
    manager.commitTransaction(transaction);
  }

  @Test
  public void aBadFileOrClassFailsToConfigure() {
    // Two failing inputs: a configuration file that does not exist, and a valid file whose
    // class.person entry names no loadable class.
    for (String[] entry : new String[][] { { "/missing.cfg.xml", "class.person", Person.class.getName() },
        { "/example.cfg.xml", "class.person", "no.such.Person" } }) {
      BusinessCfg cfg = new BusinessCfg();
      cfg.setResourceList(Collections.singletonList(entry[0]));
      cfg.getBusinessProperties().setProperty(entry[1], entry[2]);
      try {
        // setBaseInformation is called directly on a new instance, so the failure surfaces as
        // Hibernate's own exception with the configuring message.
        new HibernateBusinessImpl().setBaseInformation(cfg);
        fail();
      } catch (HibernateException e) {
        assertTrue(e.getMessage().startsWith("Error configuring Hibernate"));
      }
    }
  }

  @Test
  public void writesRunInTheirOwnTransactionOrTheCallers() {
    Person ann = new Person("Ann");
    Person bob = new Person("Bob");
    // Outside a transaction each write commits by itself, so the later saveOrUpdate and update
    // change rows that are already stored.
    business.add(ann);
    business.save(bob);
    ann.setName("Anna");
    business.saveOrUpdate(ann);
    bob.setName("Bobby");
    business.update(bob);
    assertEquals("[Anna, Bobby]", names().toString());

    // Inside the caller's transaction the writes join it, and commitTransaction stores them
    // together.
    business.startTransaction();
    business.saveOrUpdate(new Person("Cy"));
    business.delete(ann);
    business.commitTransaction();
    business.endTransaction();
    assertEquals("[Bobby, Cy]", names().toString());
  }

  @Test
  public void aFailedWriteIsWrappedAndEndsItsOwnTransaction() {
    Person missing = new Person("Nobody");
    // No row has this id, so updating it matches zero rows and Hibernate raises
    // StaleStateException.
    missing.setId(99L);
    // Cases 0 to 4 pass a String, which is not a mapped entity, to each write method; case 5
    // updates the missing person.
    for (int i = 0; i < 6; i++) {
      try {
        if (i == 0) {
          business.add("not an entity");
        } else if (i == 1) {
          business.save("not an entity");
        } else if (i == 2) {
          business.saveOrUpdate("not an entity");
        } else if (i == 3) {
          business.update("not an entity");
        } else if (i == 4) {
          business.delete("not an entity");
        } else {
          business.update(missing);
        }
        fail();
      } catch (BoRuntimeException e) {
        // Five cases carry a MappingException as the wrapper's cause, and the last carries a
        // StaleStateException.
        assertTrue((i < 5 ? MappingException.class : StaleStateException.class).isInstance(e.getCause()));
      }
      // This add succeeds after every failure only because the failed write closed its own
      // transaction first.
      business.add(new Person("P" + i));
    }
    // All six adds, P0 to P5, are stored, and no failed write left a row.
    assertEquals("[P0, P1, P2, P3, P4, P5]", names().toString());
  }

  @Test
  public void transactionsKeepTheirOrderAndRollbackDiscards() {
    // With no transaction open, both commit and rollback are refused.
    try {
      business.commitTransaction();
      fail();
    } catch (BoRuntimeException e) {
      // none open
    }
    try {
      business.rollbackTransaction();
      fail();
    } catch (BoRuntimeException e) {
      // none open
    }
    business.startTransaction();
    try {
      // A second start while one is open is refused, and the first transaction stays usable for
      // the adds below.
      business.startTransaction();
      fail();
    } catch (BoRuntimeException e) {
      // already open
    }
    business.add(new Person("Ann"));
    business.add(new Person("Bob"));
    // Rollback discards both adds, which joined the open transaction; endTransaction follows, as
    // it does after a commit.
    business.rollbackTransaction();
    business.endTransaction();
    assertEquals("[]", names().toString());
  }

  @Test
  public void sessionWorkInsideATransaction() throws Exception {
    business.add(new Person("Ann"));
    business.add(new Person("Bob"));
    business.startTransaction();
    // Ann was committed by her own add above, so this query finds her.
    Person ann = (Person) business.createQuery("from Person where name = 'Ann'").uniqueResult();
    assertEquals(2, business.createCriteria(Person.class).list().size());
    // get and load both return the instance the Session already holds, so assertSame holds.
    assertSame(ann, business.get(Person.class, ann.getId()));
    assertSame(ann, business.load(Person.class, ann.getId()));
    assertEquals(ann.getId(), business.getIdentifier(ann));
    // An entity read by a query carries LockMode.READ.
    assertEquals(LockMode.READ, business.getCurrentLockMode(ann));
    assertFalse(business.isDirty());
    ann.setName("Anna");
    // Changing a managed entity makes the Session dirty until the next flush.
    assertTrue(business.isDirty());
    business.flush();
    business.evict(ann);
    assertFalse(business.contains(ann));
    business.clear();
    // After evict and clear the Session no longer holds ann, so this get reads the flushed name
    // back from the database.
    assertEquals("Anna", ((Person) business.get(Person.class, ann.getId())).getName());
    business.setFlushMode(FlushMode.COMMIT);
    assertEquals(FlushMode.COMMIT, business.getFlushMode());
    assertTrue(business.isOpen() && business.isConnected());
    assertFalse(business.connection().isClosed());
    business.commitTransaction();
    business.endTransaction();
  }
}
