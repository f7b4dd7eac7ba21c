package com.torbezo.framework.persistence.sqlmap;

import com.ibatis.common.util.PaginatedList;
import com.ibatis.sqlmap.client.SqlMapExecutor;
import com.ibatis.sqlmap.client.event.RowHandler;
import com.ibatis.sqlmap.engine.execution.BatchException;
import com.torbezo.framework.persistence.PersistenceRunException;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * This class acts as a utility for performing operations with the 
 * com.ibatis.sqlmap.client.SqlMapExecutor and handling exceptions.
 */
public class SqlMapUtil {

    /**
     * the sqlmap transaction
     */
    private SqlMapTransaction sqlMapTransaction;
    
    /**
     * the default constructor
     */
    public SqlMapUtil() {
        // no need to do anything, just need the default constructor
    }
    
    /**
     * the constructor - stores the given sqlmap transaction
     * @param pTransaction the sqlmap transaction
     */
    public SqlMapUtil(SqlMapTransaction pTransaction) {
        // The no-argument constructor leaves this field null, and getSqlMapExecutor dereferences
        // it without a check. So every operation needs either this constructor or an override of
        // getSqlMapTransaction.
        this.sqlMapTransaction = pTransaction;
    }
    
    /**
     * get the sqlmap transaction
     * @return the sqlmap transaction instance
     */
    protected SqlMapTransaction getSqlMapTransaction() {
        // This is protected so subclasses can reach the transaction or supply their own.
        return this.sqlMapTransaction;
    }

    /**
     * get the sqlmap executor from the transaction
     * @return the sqlmap executor
     */
    protected SqlMapExecutor getSqlMapExecutor() {
        // The executor is looked up from the transaction on every call and never cached. Each
        // operation therefore runs against whatever executor the transaction hands out at that
        // moment.
        return this.getSqlMapTransaction().getSqlMap();
    }
    
    /**
     * get the sqlmap via the getSqlMap method
     * performs an insert with parameters on an SqlMapExecutor using a specific
     * statement ID.
     * @param pId the statement id
     * @param pParameterObject the statement parameters
     */
    public Object insert(String pId, Object pParameterObject) {
        try {
            // The generated key or result of the insert statement is returned as the executor
            // provides it, which may be null.
            return this.getSqlMapExecutor().insert(pId, pParameterObject);
        } catch (SQLException e) {
            // None of the public methods declares a checked exception, so the checked SQLException
            // is rethrown as a PersistenceRunException with the original as its cause. Callers see
            // no checked exception from this class. The same pattern repeats in every method
            // below.
            throw new PersistenceRunException(
                    new StringBuilder("Failed to insert -") 
                    .append(" id [").append(pId)
                    .append("], parameterObject [").append(pParameterObject)
                    .append("]. Cause: ").append(e).toString(), e);
        }
    }

    /**
     * get the sqlmap via the getSqlMap method
     * performs an insert without parameters on an SqlMapExecutor using a
     * specific statement ID.
     * @param pId the statement id
     */
    public Object insert(String pId) {
        try {
            // Same as the insert with parameters, but the statement runs with no parameter object,
            // so the message records only the id.
            return this.getSqlMapExecutor().insert(pId);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                    new StringBuilder("Failed to insert -") 
                        .append(" id [").append(pId)
                        .append("]. Cause: ").append(e).toString(), e);
        }
    }
    
    /**
     * get the sqlmap via the getSqlMap method
     * performs an update with parameters on an SqlMapExecutor using a specific
     * statement ID.
     * @param pId the statement id
     * @param pParameterObject the parameter object
     * @return the number of records updated
     */
    public int update(String pId, Object pParameterObject) {
        try {
            // The affected row count from the executor is returned unchanged.
            return this.getSqlMapExecutor().update(pId, pParameterObject);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                    new StringBuilder("Failed to update -") 
                        .append(" id [").append(pId)
                        .append("] - parameterObject [")
                        .append(pParameterObject).append("]. "
                            + " Cause: ").append(e).toString(), e);
        }
    }

    /**
     * get the sqlmap via the getSqlMap method
     * performs an update without parameters on an SqlMapExecutor using a
     * specific statement ID.
     * @param pId the statement id
     * @return the number of records updated
     */
    public int update(String pId) {
        try {
            return this.getSqlMapExecutor().update(pId);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                    new StringBuilder("Failed to update -") 
                        .append(" id [").append(pId)
                        .append("].  Cause: ").append(e).toString(), e);
        }
    }

    /**
     * get the sqlmap via the getSqlMap method
     * performs a delete with parameters on an SqlMapExecutor using a specific
     * statement ID.
     * @param pId the statement id
     * @param pParameterObject the paramter
     * @return the number of records deleted
     */
    public int delete(String pId, Object pParameterObject) {
        try {
            // The deleted row count from the executor is returned unchanged. A delete that matches
            // nothing returns 0 and does not throw.
            return this.getSqlMapExecutor().delete(pId, pParameterObject);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                    new StringBuilder("Failed to delete -") 
                        .append(" id [").append(pId)
                        .append("] - parameterObject [")
                        .append(pParameterObject).append("]. "
                                + " Cause: ").append(e).toString(), e);
        }
    }

    /**
     * get the sqlmap via the getSqlMap method
     * performs a delete without parameters on an SqlMapExecutor using a
     * specific statement ID.
     * @param pId the statement id
     * @return the number of records deleted
     */
    public int delete(String pId) {
        try {
            return this.getSqlMapExecutor().delete(pId);
        } catch (SQLException e) {
            throw new PersistenceRunException(new StringBuilder(
                    "Failed to delete -")
                        .append(" id [").append(pId)
                        .append("].  Cause: ").append(e).toString(), e);
        }
    }

    /**
     * get the sqlmap via the getSqlMap method
     * Queries with an SqlMapExecutor using a specific statement ID and 
     * parameter object.
     * @param pId the statement id
     * @param pParameterObject the parameter object
     * @return the result object created by the result map
     */
    public Object queryForObject(String pId, Object pParameterObject) {
        try {
            // The single result object is returned as the executor provides it. Whether no row or
            // several rows lead to null or an exception is decided by the executor.
            return this.getSqlMapExecutor().queryForObject(pId, 
                    pParameterObject);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                    new StringBuilder("Failed to execute queryForObject -") 
                    .append(" id [").append(pId)
                    .append("], parameterObject [")
                    .append(pParameterObject).append("].  Cause: ")
                    .append(e).toString(), e);
        }
    }

    /**
     * get the sqlmap via the getSqlMap method
     * Queries with an SqlMapExecutor using a specific statement ID.
     * @param pId the statement id
     * @return the result object created by the result map
     */
    public Object queryForObject(String pId) {
        try {
            return this.getSqlMapExecutor().queryForObject(pId);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                    new StringBuilder("Failed to execute queryForObject -") 
                        .append(" id [").append(pId)
                        .append("].  Cause: ").append(e).toString(), e);
        }
    }

    /**
     * get the sqlmap via the getSqlMap method
     * Queries with an SqlMapExecutor using a specific statement ID and 
     * parameter object.
     * @param pId the statement id
     * @param pParameterObject the parameter object
     * @param pFindOjbect the result object to fill
     * @return the result object created by the result map
     */
    public Object queryForObject(String pId, Object pParameterObject,
            Object pFindOjbect) {
        try {
            // pFindOjbect is passed to the executor as the object to populate. The result returned
            // by the executor is returned unchanged.
            return this.getSqlMapExecutor().queryForObject(pId, 
                    pParameterObject, pFindOjbect);
        } catch (SQLException e) {
            throw new PersistenceRunException(new StringBuilder(
                    "Failed to queryForObject -") 
                        .append(" id [").append(pId)
                        .append("], parameterObject [")
                        .append(pParameterObject).append("].  Cause: ")
                        .append(e).toString(), e);
        }
    }
    
    /**
     * get the sqlmap via the getSqlMap method
     * Queries the SqlMapExecutor using a specific statement ID and 
     * parameter object.
     * @param pId the statement id
     * @param pParameterObject The parameter object
     * @return The list of result objects created by the result map
     */
    public List queryForList(String pId, Object pParameterObject) {
        try {
            // The list comes from the executor unchanged, with no copying or null replacement
            // here.
            return this.getSqlMapExecutor().queryForList(pId, 
                    pParameterObject);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                    new StringBuilder("Failed to queryForList -") 
                        .append(" id [").append(pId)
                        .append("], parameterObject [").append(pParameterObject)
                        .append("].  Cause: ")
                        .append(e).toString(), e);
        }
    }

    /**
     * get the sqlmap via the getSqlMap method
     * Queries the SqlMapExecutor using a specific statement ID.
     * @param pId the statement id
     * @return The list of result objects created by the result map
     */
    public List queryForList(String pId) {
        try {
            return this.getSqlMapExecutor().queryForList(pId);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                    new StringBuilder("Failed to queryForList -") 
                        .append(" id [").append(pId)
                        .append("].  Cause: ")
                        .append(e).toString(), e);
        }
    }

    /**
     * Queries the SqlMapExecutor using a specific statement ID and 
     * parameter object.
     * @param pId the statement id
     * @param pParameterObject The parameter object
     * @param pSkipResults Will skip over the first pSkipResults results
     * @param pMaxResults Will return only pMaxResults results
     * @return The list of result objects created by the result map
     */
    public List queryForList(String pId, Object pParameterObject, 
        int pSkipResults, int pMaxResults) {
        try {
            // Skip and max values are passed through unchanged with no range check. Any limit on
            // negative or zero values is left to the executor. For example, skip 20 with max 10
            // asks for rows 21 to 30 of the result.
            return this.getSqlMapExecutor().queryForList(pId, 
                pParameterObject, pSkipResults, pMaxResults);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                    new StringBuilder("Failed to queryForList -") 
                        .append(" id [").append(pId)
                        .append("], parameterObject [")
                        .append(pParameterObject)
                        .append("], skip [").append(pSkipResults)
                        .append("], max [").append(pMaxResults)
                        .append("].  Cause: ")
                        .append(e).toString(), e);
        }
    }

    /**
     * get the sqlmap via the getSqlMap method
     * Queries the SqlMapExecutor using a specific statement ID.
     * @param pId the statement id
     * @param pSkipResults will skip over the first pSkipResults results
     * @param pMaxResults will return only pMaxResults results
     * @return the list of result objects created by the result map
     */
    public List queryForList(String pId, int pSkipResults, 
        int pMaxResults) {
        try {
            // Same paging as the overload that takes a parameter object, but with no parameter
            // object. Both values are passed unchanged.
            return this.getSqlMapExecutor().queryForList(pId, pSkipResults, 
                    pMaxResults);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                new StringBuilder("Failed to queryForList -") 
                    .append(" id [").append(pId)
                    .append("], skip [").append(pSkipResults)
                    .append("], max [").append(pMaxResults)
                    .append("].  Cause: ")
                    .append(e).toString(), e);
        }
    }

    /**
     * get the sqlmap via the getSqlMap method
     * Queries the SqlMapExecutor using a specific statement ID and 
     * parameter object.
     * @param pId the statement id
     * @param pParameterObject the parameter object
     * @param pRowHandler the row handler to process each row
     */
    public void queryWithRowHandler(String pId, Object pParameterObject, 
        RowHandler pRowHandler) {
        try {
            // Rows are handed to pRowHandler one at a time instead of being collected into a list.
            // An exception thrown by the handler other than an SQLException is not wrapped here.
            this.getSqlMapExecutor().queryWithRowHandler(pId, 
                    pParameterObject, pRowHandler);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                    new StringBuilder("Failed to queryForList -") 
                        .append(" id [").append(pId)
                        .append("], parameterObject [").append(pParameterObject)
                        .append("], rowHandler [ ").append(pRowHandler)
                        .append("].  Cause: ").append(e).toString(), e);
        }
    }

    /**
     * get the sqlmap via the getSqlMap method
     * Queries the SqlMapExecutor using a specific statement ID.
     * @param pId the statement id
     * @param pRowHandler the row handler to process each row
     */
    public void queryWithRowHandler(String pId, RowHandler pRowHandler) {
        try {
            // Same streaming as the overload with a parameter object, but with no parameter
            // object.
            this.getSqlMapExecutor().queryWithRowHandler(pId, pRowHandler);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                new StringBuilder("Failed to queryForList -") 
                    .append(" id [").append(pId)
                    .append("], rowHandler [ ").append(pRowHandler)
                    .append("].  Cause: ").append(e).toString(), e);
        }
    }

    /**
     * get the sqlmap via the getSqlMap method
     * Queries the SqlMapExecutor using a specific statement ID and 
     * parameter object.
     * @param pId the statement id
     * @param pParameterObject The parameter object.
     * @param pPageSize The number of records to return for each page 
     * @return The paginated list of result objects
     */
    public PaginatedList queryForPaginatedList(String pId, 
        Object pParameterObject, int pPageSize) {
        try {
            // The page size is passed unchanged. Rows are fetched page by page through the
            // returned PaginatedList, so each page may go back to the executor after this method
            // returns.
            return this.getSqlMapExecutor().queryForPaginatedList(pId, 
                    pParameterObject, pPageSize);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                    new StringBuilder("Failed to queryForPaginatedList -") 
                        .append(" id [").append(pId)
                        .append("], parameterObject [")
                        .append(pParameterObject)
                        .append("], pageSize [").append(pPageSize)
                        .append("].  Cause: ")
                        .append(e).toString(), e);
        }
    }
    
    /**
     * get the sqlmap via the getSqlMap method
     * Queries the SqlMapExecutor using a specific statement ID and parameter 
     * object.
     * @param pId the statement id
     * @param pParameterObject The parameter object.
     * @param pKeyProperty The property of the result object to be used as the 
     * key
     * @return The resulting Map(s) containing the keys and result objects
     */
    public Map queryForMap(String pId, Object pParameterObject, 
        String pKeyProperty) {
        try {
            // The key is read from pKeyProperty on each result object. The whole result object
            // becomes the value.
            return this.getSqlMapExecutor().queryForMap(pId, pParameterObject, 
                    pKeyProperty);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                    new StringBuilder("Failed to queryForMap -") 
                        .append(" id [").append(pId)
                        .append("], parameterObject [")
                        .append(pParameterObject)
                        .append("], keyProp [").append(pKeyProperty)
                        .append("].  Cause: ")
                        .append(e).toString(), e);
        }
    }
    
    /**
     * get the sqlmap via the getSqlMap method
     * @param pId the statement id
     * @param pParameterObject The parameter object.
     * @param pKeyProperty The property of the result object to be used as the 
     * key
     * @param pValueProperty The property of the result object to be used as the 
     * value (or null)
     * @return The resulting Map(s) containing the keys and result objects
     */
    public Map queryForMap(String pId, Object pParameterObject, 
        String pKeyProperty, String pValueProperty) {
        try {
            // The value is read from pValueProperty on each result object. The error message
            // records both property names so the failing mapping can be identified.
            return this.getSqlMapExecutor().queryForMap(pId, pParameterObject, 
                    pKeyProperty, pValueProperty);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                    new StringBuilder("Failed to queryForMap -") 
                        .append(" id [").append(pId)
                        .append("], parameterObject [").append(pParameterObject)
                        .append("], keyProp [").append(pKeyProperty)
                        .append("], valueProp [").append(pValueProperty)
                        .append("].  Cause: ")
                        .append(e).toString(), e);
        }
    }

    /**
     * get the sqlmap via the getSqlMap method
     * starts the batch executor for processing
     */
    public void startBatch() {
        try {
            // Statements issued through the same executor after this call and before executeBatch
            // or executeBatchDetailed are grouped into one batch. Callers must keep that order on
            // the same transaction.
            this.getSqlMapExecutor().startBatch();
        } catch (SQLException e) {
            throw new PersistenceRunException(
                new StringBuilder("Failed to startBatch. ")
                    .append(" Cause: ")
                    .append(e).toString(), e);
        }
    }

    /**
     * get the sqlmap via the getSqlMap method
     * executes the batch statements
     * @return the count returned by the executor for the batch
     */
    public int executeBatch() {
        try {
            // The count comes straight from the executor. A failure inside the batch surfaces as a
            // PersistenceRunException, not as a lower count.
            return this.getSqlMapExecutor().executeBatch();
        } catch (SQLException e) {
            throw new PersistenceRunException(
                new StringBuilder("Failed to executeBatch. ")
                    .append(" Cause: ")
                    .append(e).toString(), e);
        }
    }
    
    /**
     * get the sqlmap via the getSqlMap method
     * executes the batch statements and returns the detailed results
     * @return a list
     */
    public List executeBatchDetailed() {
        try {
            // Use this instead of executeBatch when per-statement results are needed. The list is
            // returned as the executor built it.
            return this.getSqlMapExecutor().executeBatchDetailed();
        } catch (BatchException e) {
            throw new PersistenceRunException(
                new StringBuilder("Failed to executeBatch. ")
                    .append(" Cause: ")
                    .append(e).toString(), e);
        } catch (SQLException e) {
            throw new PersistenceRunException(
                new StringBuilder("Failed to executeBatch. ")
                    .append(" Cause: ")
                    .append(e).toString(), e);
        }
    }
}
