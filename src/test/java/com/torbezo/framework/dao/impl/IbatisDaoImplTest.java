/*
 * Tests IbatisDaoImpl on a SqlMapClient that Spring's SqlMapClientFactoryBean builds from
 * sqlmap-config.xml over H2. It also supplies two helpers to SqlMapUtilTest: sqlMapClient, which
 * gives each call its own database with a PERSON table, and collectInto, which gathers the rows
 * that a RowHandler receives.
 */
package com.torbezo.framework.dao.impl;

import static org.junit.Assert.assertEquals;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.event.RowHandler;
import com.ibatis.sqlmap.engine.execution.SqlExecutor;
import com.ibatis.sqlmap.engine.mapping.statement.RowHandlerCallback;
import com.ibatis.sqlmap.engine.scope.StatementScope;
import com.torbezo.framework.dao.IbatisDao;
import com.torbezo.framework.example.Person;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.ibatis.SqlMapClientFactoryBean;

/**
 * The iBATIS DAO over a SqlMapClient from Spring's factory bean.
 */
public class IbatisDaoImplTest {

  /**
   * Counts the databases made so far; putting it in the URL gives every client its own database.
   */
  private static int databases;

  /**
   * A SqlMapClient on a new H2 database in memory that holds an empty PERSON table.
   */
  public static SqlMapClient sqlMapClient() throws Exception {
    SqlMapClientFactoryBean factory = new SqlMapClientFactoryBean();
    factory.setConfigLocation(new ClassPathResource("sqlmap-config.xml"));
    // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes, so
    // the table created below survives between statements.
    factory.setDataSource(new DriverManagerDataSource("jdbc:h2:mem:sqlmap" + (++databases) + ";DB_CLOSE_DELAY=-1", "sa", ""));
    // Must run before getObject, since it reads the configuration and builds the client.
    factory.afterPropertiesSet();
    SqlMapClient client = factory.getObject();
    // Runs createPerson through update to create the table that the tests write to.
    client.update("createPerson");
    return client;
  }

  /**
   * A RowHandler that adds each row to the list.
   */
  public static RowHandler collectInto(final List<Object> rows) {
    return new RowHandler() {
      public void handleRow(Object row) {
        rows.add(row);
      }
    };
  }

  private static IbatisDaoImpl dao() throws Exception {
    IbatisDaoImpl dao = new IbatisDaoImpl();
    dao.setSqlMapClient(sqlMapClient());
    return dao;
  }

  @Test
  public void readsAndWritesThroughStatements() throws Exception {
    IbatisDao dao = dao();
    dao.save("insertPerson", new Person("Ann"));
    dao.save("insertPerson", new Person("Bob"));
    List people = dao.query("allPeople");
    assertEquals(2, people.size());
    Person ann = (Person) people.get(0);
    assertEquals("Ann", ((Person) dao.getById("personById", ann.getId())).getName());
    ann.setName("Anna");
    dao.update("updatePerson", ann);
    assertEquals(1, dao.query("peopleNamed", "Anna").size());
    // Only Bob matches, so one row comes back.
    assertEquals(1, dao.getPaginate("peopleNamed", "Bob").size());

    List<Object> rows = new ArrayList<Object>();
    RowHandler handler = collectInto(rows);
    // Rows go to the handler instead of a returned list: two from allPeople plus one from
    // peopleNamed make three.
    dao.getPaginate("allPeople", handler);
    dao.getPaginate("peopleNamed", "Bob", handler);
    assertEquals(3, rows.size());

    // countPeople takes no parameter, so null is passed.
    assertEquals(2, dao.getTotalCount("countPeople", null));
    dao.delete("deletePerson", ann.getId());
    assertEquals(1, dao.getTotalCount("countPeople", null));
  }

  @Test
  public void initializeInstallsTheSqlExecutorThatWasSet() throws Exception {
    IbatisDaoImpl dao = dao();
    // A one-element array lets the anonymous executor increment a count that the test then reads.
    final int[] queries = { 0 };
    dao.setSqlExecutor(new SqlExecutor() {
      public void executeQuery(StatementScope statementScope, Connection conn, String sql, Object[] parameters,
          int skipResults, int maxResults, RowHandlerCallback callback) throws SQLException {
        queries[0]++;
        super.executeQuery(statementScope, conn, sql, parameters, skipResults, maxResults, callback);
      }
    });
    // initialize installs the executor set above, and the query and the count each pass through it
    // once, giving two.
    dao.initialize();
    dao.query("allPeople");
    dao.getTotalCount("countPeople", null);
    assertEquals(2, queries[0]);
  }
}
