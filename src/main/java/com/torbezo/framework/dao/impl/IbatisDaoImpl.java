package com.torbezo.framework.dao.impl;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.event.RowHandler;
import com.ibatis.sqlmap.engine.execution.SqlExecutor;
import com.ibatis.sqlmap.engine.impl.ExtendedSqlMapClient;
import com.torbezo.framework.dao.IbatisDao;
import com.torbezo.framework.logging.Log;
import com.torbezo.framework.logging.Log4jFactory;
import com.torbezo.framework.util.BeanReflectUtil;

import java.util.List;

import org.springframework.orm.ibatis.SqlMapClientTemplate;
import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * base iBatis DAO类,自行定义的DAO应该继承这个类
 *
 */


public class IbatisDaoImpl extends SqlMapClientDaoSupport implements IbatisDao {
	
	protected final static Log log = Log4jFactory.getLog(IbatisDaoImpl.class);
	
	private SqlExecutor sqlExecutor;
	
	/**
	 * Captured during construction, before any property is injected; the methods below call
	 * getSqlMapClientTemplate() each time instead.
	 */
	protected SqlMapClientTemplate smcTemplate = getSqlMapClientTemplate();
	
	/**
	 * 若设置了sqlExecutor,则将其注入到iBatis的SqlMapClient中
	 * @throws Exception
	 */
	public void initialize() throws Exception{
		// Does nothing unless a SqlExecutor was set, and must run after the SqlMapClient has been
		// injected, because it reads the client from the template.
		if(sqlExecutor!=null){
			SqlMapClient sqlMapClient =getSqlMapClientTemplate().getSqlMapClient();
			// Only an ExtendedSqlMapClient exposes a delegate; any other client keeps its own
			// executor.
			if(sqlMapClient instanceof ExtendedSqlMapClient) {
				// Writes the delegate's "sqlExecutor" field by reflection, so a field of that name
				// and type must exist on the delegate class.
				BeanReflectUtil.setFieldValue(((ExtendedSqlMapClient)sqlMapClient).getDelegate(), "sqlExecutor", SqlExecutor.class, sqlExecutor);
			}
		}
	}
	/**
	 * 使用iBatis查询数据
	 * @param statementID
	 * @return
	 * @throws Exception
	 */
	public List query(String statementID)  throws Exception{
		return getSqlMapClientTemplate().queryForList(statementID);
	}
	
	/**
	 * 使用iBatis查询数据
	 * @param statementID
	 * @param params
	 * @return
	 * @throws Exception
	 */
	public List query(String statementID, Object params)  throws Exception{
		return getSqlMapClientTemplate().queryForList(statementID, params);
	}
	
		
	/**
	 * 使用iBatis根据主键得到一个值
	 * 
	 * @param statementID
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public Object getById(String statementID, Object id)
			throws Exception {
		// queryForObject expects at most one row for the given id.
		return getSqlMapClientTemplate().queryForObject(statementID, id);
	}
	
	
	/**
	 * 使用iBatis保存数据
	 * 
	 * @param statementID
	 * @param param
	 * @throws Exception
	 */
	public void save(String statementID, Object param) throws Exception {
		getSqlMapClientTemplate().insert(statementID, param);		
	}
	
	/**
	 * 使用iBatis更新数据
	 * 
	 * @param statementID
	 * @param param
	 * @throws Exception
	 */
	public void update(String statementID, Object param) 
			throws Exception {
		getSqlMapClientTemplate().update(statementID, param);
	}
	

	/**
	 * 使用iBatis删除数据
	 * 
	 * @param statementID
	 * @param param
	 * @throws Exception
	 */	
	public void delete(String statementID, Object param) 
			throws Exception {
		getSqlMapClientTemplate().delete(statementID, param);
	}
	
    /**
     * 使用iBatis分页查询数据
     * 
     * @param s
     * @param obj
     * @param rowhandler
     * @throws Exception
     */		
    public void getPaginate(String s , Object obj , RowHandler rowhandler) throws Exception  {   	
    	// Each row is handed to rowhandler instead of being collected, so nothing is returned.
    	getSqlMapClientTemplate().queryWithRowHandler(s , obj , rowhandler);
    }
    /**
     * 使用iBatis查询数据
     * 
     * @param sql
     * @param rowhandler
     * @throws Exception
     */		    
    public void getPaginate(String sql,RowHandler rowhandler) throws Exception{
    	getSqlMapClientTemplate().queryWithRowHandler(sql, rowhandler);
    }
    /**
     * 分页后的结果,iBatis专用
     * 
     * @param sql
     * @param map
     * @throws Exception
     */		
    public List getPaginate(String sql,Object map) throws Exception{
    	// Same call as query(statementID, params); any paging must come from the statement or the
    	// values in map.
    	return getSqlMapClientTemplate().queryForList(sql, map);
    }

    /**
     * 得到查询的总数,iBatis专用
     * 
     * @param sql
     * @param map
     * @throws Exception
     */		
    public int getTotalCount(String sql , Object map) throws Exception{ 	
    	// Unboxing the result: a null (no row) throws NullPointerException and a non-Integer
    	// result throws ClassCastException.
    	return (Integer) getSqlMapClientTemplate().queryForObject(sql, map);
    }
	public SqlExecutor getSqlExecutor() {
		return sqlExecutor;
	}
	/**
	 * Must be set before initialize() runs, otherwise the executor is never installed.
	 */
	public void setSqlExecutor(SqlExecutor sqlExecutor) {
		this.sqlExecutor = sqlExecutor;
	}

}
