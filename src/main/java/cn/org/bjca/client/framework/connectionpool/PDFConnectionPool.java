/*
 * Keeps a singleton pool of socket connections to the configured servers, held in static free,
 * used and error vectors. The private constructor reads configuration, opens the initial
 * connections round-robin over the address list and starts a daemon timer. On each run, under the
 * pool lock, the timer replaces error entries with fresh connections and wakes waiters. Callers
 * take a connection with getConnection and hand it back with freeConnection, or with
 * setErrorConnection when it failed; both wake threads waiting in getConnection. release closes
 * everything, cancels the timer and clears the singleton so the next getInstance builds a new
 * pool.
 */
package cn.org.bjca.client.framework.connectionpool;

import bjca.org.util.LoggerUtil;

import cn.org.bjca.client.config.PropertiesConfigForPDF;
import cn.org.bjca.client.exceptions.ConnectException;
import cn.org.bjca.client.framework.SVSAddress;
import cn.org.bjca.client.framework.SVSConnection;
import cn.org.bjca.client.framework.connection.Connection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * 功能描述 连接池创建时即建立初始连接。 当连接成功时，将该连接放到空闲连接池
 * （freeConnections）中。当取用连接时，将该连接从空闲连接池中删除，
 * 然后移动到使用中连接池(usedConnections)中。 当连接状态置为错误态时，该连接被从使用中连接池中删除并移到
 * 错误连接池（errorConnections）中。 程序每隔5分钟会对错误连接池中的连接重新连接。
 * 
 * 扩展能力描述 初始化连接数量最多为500。
 * 
 */

public class PDFConnectionPool implements ConnectionPool {

	/**
	 * volatile lets threads that skip the synchronized block in getInstance see a fully built
	 * pool.
	 */
	private static volatile PDFConnectionPool poolInstance;


	// 空闲链接队列，初始化连接池时建立的可用链接对象放置在此队列中
	private static Vector freeConnections;

	// 错误链接队列，放置错误链接对象。如果一个链接不能用了，需要放到错误连接中，由自动恢复机制进行恢复操作
	private static Vector errorConnections;

	// 使用中队列，放置正在用的链接
	private static Vector usedConnections;

	// 存放服务器地址列表，目前系统负载平衡机制只用Roobin算法（轮询算法）实现
	private static ArrayList addressList = new ArrayList();

	// 最大链接数量
	private static int maxConnNum = 20;

	// 初始化链接数量
	private static int minConnNum = 10;

	// 连接最大等待时间
	private static int timeout = 1000;

	//错误链接恢复时间间隔
	private static long repairInterval = 300000;

	// 自动修复定时器，release()时停止
	private Timer timer;

	/**
	 * 单例模式
	 */
	public static PDFConnectionPool getInstance() {
		// The outer check avoids locking once the pool exists; the inner one, under the class
		// lock, stops two threads that both saw null from each building a pool.
		if (poolInstance == null) {
			synchronized (PDFConnectionPool.class) {
				if (poolInstance == null) {
					poolInstance = new PDFConnectionPool();
				}
			}
		}

		return poolInstance;
	}
	

	/**
	 * 自动链接恢复机制，每隔5分钟对错误链接进行修复
	 * 
	 */
	synchronized void autoRepairConnection() {
		// Daemon timer, so repair scheduling does not keep the JVM alive. A new timer starts each
		// time a pool is built, including after release(), which cancels the old one.
		timer = new Timer(true);
		// The task locks the pool instance, the same monitor the synchronized public methods use,
		// and its first run comes at once because schedule gets a zero delay.
		TimerTask timeTask = new TimerTask() {
			public void run() {
				// 持连接池锁修复，修复后唤醒等待连接的线程
				synchronized (PDFConnectionPool.this) {
					repairConnection();
					// notifyAll needs the pool monitor, which the enclosing block holds, and lets
					// threads blocked in getConnection recheck the free vector.
					PDFConnectionPool.this.notifyAll();
				}
			}
		};
		
		// 5分钟执行1次
		timer.schedule(timeTask, 0, repairInterval);
	}

	/**
	 * 链接修复方法
	 */
	static void repairConnection() {
		// The count is taken before the loop, so exactly that many attempts are made even as
		// repaired entries are removed.
		int errorConnNum = errorConnections.size();
		LoggerUtil.debuglog("The total number of wrong connection == " + errorConnNum);
		// 如果存在错误链接，则进行修复动作
		if (errorConnNum > 0) {
			// 修复标记
			int removeFlag = 0;
			// Each successful repair removes an entry and shifts later ones left, so i -
			// removeFlag points at the next untried one: with three errors where the first
			// succeeds, i=0 reads index 0 and removes it, then i=1 reads index 0 again, formerly
			// index 1.
			for (int i = 0; i < errorConnNum; i++) {
				LoggerUtil.debuglog("remove flag == " + removeFlag);
				LoggerUtil.debuglog("rest error connection number == " + errorConnections.size());
				LoggerUtil.debuglog("The wrong connection pool size == " + errorConnections.size());
				LoggerUtil.debuglog("Get the wrong connection == " + (i - removeFlag));
				LoggerUtil.debuglog("The free connection pool size == " + freeConnections.size());

				// The timer runs this under the pool lock, so it does not overlap with
				// getConnection, setErrorConnection or release.
				SVSConnection errorConn = (SVSConnection) errorConnections
						.get(i - removeFlag);
				// Any exception while closing the old socket is only logged, so the reconnect
				// below still runs.
				try {
					// 尝试关闭链接
					errorConn.getConn().close();
				} catch (Exception e) {
					LoggerUtil.debuglog("Closed error connection error !" , e);
				}
				// If newConnection throws, the entry stays in place and removeFlag is unchanged,
				// so the next index is reached and this entry is retried on a later timer run.
				try {
					// 建立新链接
					SVSConnection newSvsConn = newConnection(errorConn
							.getSvsAddress());
					if (newSvsConn.getConn() != null) {
						// The failed object leaves the error vector and a new SVSConnection for
						// the same address goes to the free vector.
						errorConnections.remove(i - removeFlag);
						removeFlag++;
						freeConnections.add(newSvsConn);

						LoggerUtil.debuglog("Repairing connection success ! The address is " + errorConn.getSvsAddress().getIp());
						// 重要状态技术记录
						LoggerUtil.systemlog("Repairing connection success ! The address is " + errorConn.getSvsAddress().getIp());
					}
					// 重要状态技术记录
					LoggerUtil.systemlog("The free connection number is == " + freeConnections.size());
					// 重要状态技术记录
					LoggerUtil.systemlog("The error connection number is == " + errorConnections.size());
					// 重要状态技术记录
					LoggerUtil.systemlog("The usedConnNum connection number is == " + usedConnections.size());

				} catch (Exception e) {
					LoggerUtil.debuglog("Exception in repairing the error connection !", e);
					LoggerUtil.debuglog("The error connection ip is " + errorConn.getSvsAddress().getIp());
				}
			}
		} else {
			LoggerUtil.debuglog("The error connection is zero !");
		}
	}

	private PDFConnectionPool() {
		// Configuration replaces the static defaults each time a pool is built.
		addressList = PropertiesConfigForPDF.getAddressList();
		maxConnNum = PropertiesConfigForPDF.getMaxConnNum();
		minConnNum = PropertiesConfigForPDF.getMinConnNum();
		timeout = PropertiesConfigForPDF.getTimeout();

		// New vectors on every build mean a pool made after release starts empty.
		freeConnections = new Vector();
		usedConnections = new Vector();
		errorConnections = new Vector();

		// 创建初始连接数量，取配置的最小连接量与最大连接量中较小的一个。
		int connNum = minConnNum;
		// Example: min 10, max 5 opens 5; min 10, max 20 opens 10; anything above 500 is cut to
		// 500. A max of 0 opens none here, while getConnection treats 0 as no cap.
		if(maxConnNum < minConnNum){
			connNum = maxConnNum;
		}
		if (connNum > 500) {
			// 最大量控制
			connNum = 500;
		}
		for (int i = 0; i < connNum; i++) {
			int addressLen = addressList.size();
			SVSConnection svsConn = null;
			SVSAddress address = null;
			try {
				// 采用Roobin策略均衡分配IP
				address = (SVSAddress) addressList.get(i % addressLen);
				svsConn = newConnection(address);

				if (svsConn.getConn() == null) {
					// 创建链接错误
					errorConnections.add(svsConn);
				} else {
					freeConnections.add(svsConn);
				}
				// 重要状态技术记录
				LoggerUtil.systemlog("The free connection number is == " + freeConnections.size());
				// 重要状态技术记录
				LoggerUtil.systemlog("The error connection number is == " + errorConnections.size());
				// 重要状态技术记录
				LoggerUtil.systemlog("The usedConnNum connection number is == " + usedConnections.size());
			} catch (Exception e) {
				// When newConnection throws, svsConn is still null, so a placeholder holding only
				// the address is queued for the repair timer to reconnect.
				if (svsConn == null && address != null) {
					// 保留地址，以便自动修复机制重新连接
					svsConn = new SVSConnection();
					svsConn.setSvsAddress(address);
				}
				errorConnections.add(svsConn);
				// 异常重要日志记录
				LoggerUtil.debuglog("Create connection error ,when initialization connection pool! " , e);
				// 异常重要日志记录
				LoggerUtil.errorlog("Create connection error ,when initialization connection pool! " , e);
			}
		}

		// 连接自动修复机制
		autoRepairConnection();
	}

	/**
	 * 连接池方法 当空闲连接池（freeConnections）中有连接时，则返回空闲连接池中的连接。
	 * 当空闲连接池中没有连接，且使用中连接池的数量大于等于程序配置的最大连接数（maxConnNum）时，则检查错误连接池中的连接数量。
	 * 当错误连接池中的连接数量大于等于配置的最大连接数，则返回null。
	 * 否则等待后重新获取连接。
	 * 
	 */
	public synchronized SVSConnection getConnection() throws ConnectException {

		SVSConnection svsConn = null;

		Date date = new Date();
		// Each call, including each recursive retry, takes its own start time, so elapsed time is
		// measured per wait, not across retries.
		long startTime = date.getTime();

		// Order: a free connection first, taken first-in-first-out; then a new one while used is
		// under maxConnNum, with 0 meaning no cap; otherwise wait.
		if (freeConnections.size() > 0) {
			svsConn = (SVSConnection) freeConnections.firstElement();
			usedConnections.add(svsConn);
			freeConnections.remove(svsConn);
			// 重要状态技术记录
			LoggerUtil.debuglog("The free connection number is == " + freeConnections.size());
			// 重要状态技术记录
			LoggerUtil.debuglog("The error connection number is == " + errorConnections.size());
			// 重要状态技术记录
			LoggerUtil.debuglog("The usedConnNum connection number is == " + usedConnections.size());

		} else if (maxConnNum == 0 || (usedConnections.size() < maxConnNum)) {
			// 获取服务地址
			SVSAddress svsAddress = (SVSAddress) addressList.get(0);
			// 负载均衡策略。获取完后删除该地址，然后加入最后
			addressList.remove(0);
			// Taking index 0 and appending it rotates the list, so with addresses A, B, C
			// successive new connections go to A, B, C, A.
			addressList.add(svsAddress);
			// 创建连接
			svsConn = newConnection(svsAddress);

			// If newConnection throws, ConnectException reaches the caller before anything is
			// added to used, though the address list has already rotated.
			usedConnections.add(svsConn);
			// 重要状态技术记录
			LoggerUtil.systemlog("The free connection number is == " + freeConnections.size());
			// 重要状态技术记录
			LoggerUtil.systemlog("The error connection number is == " + errorConnections.size());
			// 重要状态技术记录
			LoggerUtil.systemlog("The usedConnNum connection number is == " + usedConnections.size());
		} else {
			// When the error vector alone has reached maxConnNum, null comes back at once instead
			// of waiting for repair.
			if (errorConnections.size() >= maxConnNum) {
				return null;
			}

			try {

				// timeout 0 waits until freeConnection, setErrorConnection or a repair calls
				// notifyAll. wait releases the lock so those calls can run.
				if (timeout == 0) {
					wait();
				} else {
					// 没有可用连接时等待timeout时间
					wait(timeout);
				}

			} catch (InterruptedException e) {
				// 异常重要日志记录
				LoggerUtil.debuglog("Connection pool InterruptedException!" , e);
				// 异常重要日志记录
				LoggerUtil.errorlog("Connection pool InterruptedException!" , e);
				// 保留中断标记，不再等待
				Thread.currentThread().interrupt();
				// Callers see the same null as on a timeout.
				return null;
			}

			Date dates = new Date();
			long endTime = dates.getTime();

			// With timeout 1000, a wait that runs the full 1000 ms returns null, while one ended
			// by notifyAll after 300 ms retries through the branches above.
			if ((timeout != 0) && ((endTime - startTime) >= timeout)) {
				return null;
			} else {
				// Java monitors are reentrant, so the recursive call keeps the lock; each retry
				// waits up to another timeout.
				svsConn = getConnection();
			}
		}

		// May be null from the timeout and error-count paths as well as from interruption.
		return svsConn;
	}

	/**
	 * 建立新连接
	 * 
	 */
	private static SVSConnection newConnection(SVSAddress svsAddress)
			throws ConnectException {

		Connection con = null;

		SVSConnection svsConn = new SVSConnection();
		svsConn.setSvsAddress(svsAddress);
		// Any failure opening the socket becomes ConnectException, so a returned SVSConnection
		// always has a non-null Connection set.
		try {
			con = new Connection(svsAddress.getIp(), svsAddress.getPort());
		} catch (Exception e) {
			LoggerUtil.errorlog(svsAddress.getIp() + " connection error !", e);
			LoggerUtil.debuglog(svsAddress.getIp() + " connection error !", e);
			throw new ConnectException("Connect server error !");
		}

		// 重要日志记录
		LoggerUtil.debuglog("Create new connection result == " + con);
		// 重要日志记录
		LoggerUtil.systemlog("-------------------------------------------------------");
		// 重要日志记录
		LoggerUtil.systemlog("Create new connection success ! The address is " + svsAddress.getIp() + ":" + svsAddress.getPort());

		svsConn.setConn(con);

		return svsConn;
	}

	/**
	 * 功能说明：释放连接 参数说明：返回可用连接 返回值：无
	 * 
	 */
	public synchronized void freeConnection(SVSConnection conn) {
		// 将指定连接加入到空闲连接队列
		freeConnections.addElement(conn);
		// The add happens even if conn is not in the used vector; Vector.remove then returns
		// false, and returning the same connection twice lists it twice as free.
		usedConnections.remove(conn);

		// 所有在对象上调用 wait 方法的线程都将被唤醒
		notifyAll();
	}

	/**
	 * 功能说明：增加无效连接 参数说明：返回错误连接 返回值：无
	 * 
	 */
	public synchronized void setErrorConnection(SVSConnection conn) {
		// 将指定连接加入到无效连接队列
		errorConnections.add(conn);

		// An entry put here becomes usable again only after the repair timer replaces it with a
		// new connection.
		usedConnections.remove(conn);

		notifyAll();
	}

	/**
	 * 功能说明：关掉连接池中的所有连接
	 * 
	 * 返回值：true
	 */
	public synchronized boolean release() {
		// The task locks this same pool, so it cannot be mid-repair while release holds the lock;
		// cancelling stops later runs.
		timer.cancel();
		Enumeration allFreeConnections = freeConnections.elements();
		while (allFreeConnections.hasMoreElements()) {
			SVSConnection svsFreeCon = (SVSConnection) allFreeConnections
					.nextElement();
			// Only IOException is caught; each failure is logged and the loop goes on to the
			// remaining connections.
			try {
				Connection freeCon = svsFreeCon.getConn();
				if (freeCon != null) {
					freeCon.close();
				}
			} catch (IOException e) {
				LoggerUtil.errorlog("Exception in closed connection!" , e);
				LoggerUtil.debuglog("Exception in closed connection!" , e);
			}
		}

		freeConnections.removeAllElements();

		Enumeration allErrorConnections = errorConnections.elements();
		while (allErrorConnections.hasMoreElements()) {
			SVSConnection svsErrorCon = (SVSConnection) allErrorConnections
					.nextElement();
			try {
				// Error entries may hold no socket, hence the null check before closing.
				Connection errorCon = svsErrorCon.getConn();
				if (errorCon != null) {
					errorCon.close();
				}
			} catch (IOException e) {
				LoggerUtil.errorlog("Exception in closed connection!" , e);
				LoggerUtil.debuglog("Exception in closed connection!" , e);
			}
		}

		errorConnections.removeAllElements();

		Enumeration allusedConnections = usedConnections.elements();
		while (allusedConnections.hasMoreElements()) {
			// Connections still held by callers are closed as well.
			SVSConnection svsUsedCon = (SVSConnection) allusedConnections.nextElement();
			try {
				Connection usedCon = svsUsedCon.getConn();
				if (usedCon != null) {
					usedCon.close();
				}
			} catch (IOException e) {
				LoggerUtil.errorlog("Exception in closed connection!" , e);
				LoggerUtil.debuglog("Exception in closed connection!" , e);
			}
		}

		usedConnections.removeAllElements();

		// Clearing the singleton makes the next getInstance build a new pool, which replaces the
		// static vectors and starts a new timer.
		poolInstance = null;

		// Always true.
		return true;
	}

	public static void main(String[] args) {

	}

	/**
	 * These static reads use the vectors of the most recently built pool and do not take the pool
	 * lock.
	 */
	public static int getFreeConnectionsNum() {
		return freeConnections.size();
	}

	public static int getErrorConnectionsNum() {
		return errorConnections.size();
	}

	/**
	 * Returns the live vector, so changes through it act on the pool.
	 */
	public static Vector getErrorConnections() {
		return errorConnections;
	}

	public static void setErrorConnections(Vector errorConnections) {
		// The given vector is used by repair, getConnection and release until the next pool build
		// replaces it.
		PDFConnectionPool.errorConnections = errorConnections;
	}
}
