/*
 * Carries the SqlMapClient that SqlMapUtil runs statements on; it opens nothing and offers no
 * commit or rollback, leaving transactions to the client.
 */
package com.torbezo.framework.persistence.sqlmap;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.torbezo.framework.persistence.PersistenceTransaction;

/**
 * <code>SqlMapTransaction</code>是iBatis事务对象,向SqlMapUtil提供SqlMapClient.
 *
 */

public class SqlMapTransaction implements PersistenceTransaction {

    private SqlMapClient sqlMap;

    public SqlMapTransaction(SqlMapClient sqlMap) {
        this.sqlMap = sqlMap;
    }

    public SqlMapClient getSqlMap() {
        return sqlMap;
    }
}
