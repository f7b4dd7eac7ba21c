package com.torbezo.framework.dao;

import com.ibatis.sqlmap.client.event.RowHandler;

import java.util.List;

/**
 * Statement-ID-based data access for iBatis. Every method throws checked Exception, so callers
 * must catch or rethrow it. The getPaginate overloads taking a RowHandler stream rows to the
 * handler and return nothing.
 */
public interface IbatisDao {

    /**
     * @param statementID
     * @return
     * @throws Exception
     */
    public List query(String statementID) throws Exception;

    /**
     * @param statementID
     * @param params
     * @return
     * @throws Exception
     */
    public List query(String statementID, Object params) throws Exception;

    /**
     * @param statementID
     * @param id
     * @return
     * @throws Exception
     */
    public Object getById(String statementID, Object id) throws Exception;

    /**
     * @param statementID
     * @param param
     * @throws Exception
     */
    public void save(String statementID, Object param) throws Exception;

    /**
     * @param statementID
     * @param param
     * @throws Exception
     */
    public void update(String statementID, Object param) throws Exception;

    /**
     * @param statementID
     * @param param
     * @throws Exception
     */
    public void delete(String statementID, Object param) throws Exception;

    /**
     * @param statementID
     * @param param
     * @param c
     * @throws Exception
     */
    public void getPaginate(String statementID, Object param, RowHandler c)
        throws Exception;


    /**
     * @param statementID
     * @param c
     * @throws Exception
     */
    public void getPaginate(String statementID, RowHandler c)
        throws Exception;


    /**
     * Returns all rows the statement yields for param; any paging must come from the statement
     * itself.
     */
    public List getPaginate(String statementID, Object param)
        throws Exception;

    /**
     * The statement must return a single integer count.
     */
    public int getTotalCount(String statementID, Object param)
        throws Exception;

}
