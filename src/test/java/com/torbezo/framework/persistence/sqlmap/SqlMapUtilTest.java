/*
 * Runs each kind of SqlMapUtil statement on a SqlMapTransaction over a database from
 * IbatisDaoImplTest.sqlMapClient, rebuilt before every test. It covers inserts, updates, counts,
 * lists with skip and limit, maps keyed by a property, row handlers, paginated lists and batches.
 * It also checks how a failing statement is reported.
 */
package com.torbezo.framework.persistence.sqlmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibatis.common.util.PaginatedList;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.event.RowHandler;
import com.torbezo.framework.dao.impl.IbatisDaoImplTest;
import com.torbezo.framework.example.Person;
import com.torbezo.framework.persistence.PersistenceRunException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * SqlMapUtil over a SqlMapTransaction.
 */
public class SqlMapUtilTest {

  private SqlMapClient client;

  private SqlMapUtil util;

  @Before
  public void openTransaction() throws Exception {
    client = IbatisDaoImplTest.sqlMapClient();
    util = new SqlMapUtil(new SqlMapTransaction(client));
  }

  @Test
  public void runsEachKindOfStatement() {
    util.insert("insertPerson", new Person("Ann"));
    util.insert("insertPerson", new Person("Bob"));
    // copyPeople copies the two rows, which leaves four, as the count below shows.
    util.insert("copyPeople");
    assertEquals(4, util.queryForObject("countPeople"));
    // upperCaseNames changes all four rows, which is why later lookups use BOB.
    assertEquals(4, util.update("upperCaseNames"));

    // Skip 0 and max 1 give only the first row in allPeople order.
    Person ann = (Person) util.queryForList("allPeople", 0, 1).get(0);
    ann.setName("Anna");
    assertEquals(1, util.update("updatePerson", ann));
    assertEquals("Anna", ((Person) util.queryForObject("personById", ann.getId())).getName());
    Person filled = new Person();
    // This form fills the given object instead of creating a new one.
    util.queryForObject("personById", ann.getId(), filled);
    assertEquals("Anna", filled.getName());
    assertEquals(4, util.queryForList("allPeople").size());
    assertEquals(2, util.queryForList("peopleNamed", "BOB").size());
    // Two rows are named BOB; skip 1 with max 5 leaves one.
    assertEquals(1, util.queryForList("peopleNamed", "BOB", 1, 5).size());
    // Keyed by id, the map holds one entry per row; naming a value property maps each id to that
    // row's name.
    assertEquals(4, util.queryForMap("allPeople", null, "id").size());
    assertEquals("Anna", util.queryForMap("allPeople", null, "id", "name").get(ann.getId()));

    List<Object> rows = new ArrayList<Object>();
    RowHandler handler = IbatisDaoImplTest.collectInto(rows);
    util.queryWithRowHandler("allPeople", handler);
    util.queryWithRowHandler("peopleNamed", "BOB", handler);
    // Four rows from allPeople plus two named BOB reach the same handler, six in all.
    assertEquals(6, rows.size());

    // Pages of three: four rows give a first page of three and a next page of one.
    PaginatedList page = util.queryForPaginatedList("allPeople", null, 3);
    assertEquals(3, page.size());
    page.nextPage();
    assertEquals(1, page.size());

    assertEquals(1, util.delete("deletePerson", ann.getId()));
    // Three rows remain after ann's delete.
    assertEquals(3, util.delete("deleteAll"));
  }

  @Test
  public void runsStatementsInABatch() throws Exception {
    // a batch lasts as long as the iBATIS transaction it runs in
    client.startTransaction();
    util.startBatch();
    util.insert("insertPerson", new Person("Ann"));
    util.insert("insertPerson", new Person("Bob"));
    // executeBatch returns the total number of rows changed, so two inserts give two.
    assertEquals(2, util.executeBatch());
    util.startBatch();
    util.insert("insertPerson", new Person("Cy"));
    // Returns one result for each statement run in the batch, and only insertPerson ran here.
    assertEquals(1, util.executeBatchDetailed().size());
    client.commitTransaction();
    client.endTransaction();
    // The count runs after the iBATIS transaction ended and sees all three committed inserts.
    assertEquals(3, util.queryForObject("countPeople"));
  }

  @Test
  public void aFailingStatementNamesItsId() {
    try {
      util.queryForList("missingTable");
      fail();
    } catch (PersistenceRunException e) {
      // The message names the statement id in brackets, and the cause is the driver's
      // SQLException.
      assertTrue(e.getMessage().contains("[missingTable]"));
      assertTrue(e.getCause() instanceof SQLException);
    }
  }
}
