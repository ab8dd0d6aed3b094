package cn.org.bjca.client.framework.connectionpool;

import cn.org.bjca.client.exceptions.ConnectException;
import cn.org.bjca.client.framework.SVSConnection;

/**
 * The function of this interface is to provide a uniform interface for
 * connection-pool.
 * 
 */
public interface ConnectionPool {

	/**
	 * May return null when nothing is available in time, so callers must check for null.
	 */
	SVSConnection getConnection() throws ConnectException;

	/**
	 * Moves a connection out of use so it is not handed out again.
	 */
	void setErrorConnection(SVSConnection conn);

	/**
	 * Returns a borrowed connection so it can be reused.
	 */
	void freeConnection(SVSConnection conn);

	boolean release();

}
