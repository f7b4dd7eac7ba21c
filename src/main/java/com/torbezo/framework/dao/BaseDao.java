package com.torbezo.framework.dao;

import java.util.List;
import java.util.Map;

/**
 * Contract for persistence-neutral DAOs, extended by HibernateDao and JdoDao. Only
 * getObjectWithParameter and the two queryListWithParameter overloads plus queryList declare
 * DaoRuntimeException. The query string format is left to the implementation, and
 * queryListWithParameter binds either positional values from an array or named values from a Map.
 */
public interface BaseDao {

    /**
     * 进行保存操作
     * @param o Object
     */
    public void save(Object o);

    /**
     * 保存或修改
     * @param o Object
     */
    public void saveOrUpdate(Object o);

    /**
     * 更新数据
     * @param o Object
     */
    public void update(Object o);

    /**
     * 删除对象
     * @param o Object
     */
    public void remove(Object o);

    /**
     * 删除指定类下的对象
     * @param clazz Class
     * @param primaryKey Object
     */
    public void remove(Class clazz, Object primaryKey);
    /**
     * 获得单个对象
     * @param clazz Class
     * @param primaryKey Object
     * @return Object
     */
    public Object getObject(Class clazz, Object primaryKey);
    /**
     * 获得单个对象
     * @param objectName String
     * @param parameter Map
     * @return Object
     */
    public Object getObjectWithParameter(String objectName, Map parameter) throws DaoRuntimeException;
    /**
     * 获得指定类的对象列表
     * @param clazz Class
     * @return List
     */
    public List getObjectList(Class clazz);
    /**
     * 根据一定的查询字符串进行查询
     * @param queryString String
     * @return List
     */
    public List queryList(String queryString) throws DaoRuntimeException;
    /**
     * 带参数的查询
     * @param queryString String
     * @param parameter Object[]
     * @return List
     */
    public List queryListWithParameter(String queryString, Object[] parameter) throws DaoRuntimeException;

    /**
     * 另一带参数的查询
     * @param queryString String
     * @param parameter Map
     * @return List
     */
    public List queryListWithParameter(String queryString, Map parameter) throws DaoRuntimeException;


}
