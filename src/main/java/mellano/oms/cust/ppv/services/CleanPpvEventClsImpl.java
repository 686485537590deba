/*
 * Runs as a scheduled job that deletes rows from XTBPPV_EVENT_ORDER whose event end time, plus a
 * day count from the job's initial settings, is at or before the database's current date. invoke
 * calls doScheduledTask, which gets a connection, prepares and binds the delete, executes it and
 * logs the row count, then releases the connection and statement. Failures are logged and pushed
 * as messages onto the current session's message stack rather than thrown.
 */
package mellano.oms.cust.ppv.services;

import mellano.bpm.DbUtil;
import mellano.epi.appserver.AppServerInfoFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ManagementException;
import mellano.epi.management.SchedulableCls;
import mellano.epi.session.EpiSessionContext;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.OmsDomain;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;

public class CleanPpvEventClsImpl extends SchedulableCls implements CleanPpvEventClsImplMBean {
    /**
     * The key under which the initial settings carry the day count.
     */
    private static final String daysFromEndDateToDelete = "daysFromEndDateToDelete";
    /**
     * Adding a number to an Oracle date adds that many days. With a day count of 30, a row whose
     * event ended 31 days ago is deleted and one that ended 29 days ago stays.
     */
    private static final String deleteQuery = "delete from XTBPPV_EVENT_ORDER where EVENT_ENDTIME + ? <= sysdate";
    private String daysToKeepData = "";    
    
    protected final Log _log = LogManagerFactory.get().find(CleanPpvEventClsImpl.class);

    public CleanPpvEventClsImpl(HashMap initialSettings) throws ManagementException {
        super(initialSettings);
        // The setting is kept as text and bound as a string parameter; a missing key leaves this
        // field null.
        daysToKeepData = (String) initialSettings.get(daysFromEndDateToDelete);
    }

    /**
     * Returns null instead of throwing when preparation or binding fails, and doScheduledTask
     * checks for that null.
     */
    protected PreparedStatement initQueries(Connection iConnection) {
        PreparedStatement oPreparedStatement;
        try {
            oPreparedStatement = iConnection.prepareStatement(deleteQuery);
            oPreparedStatement.setString(1, daysToKeepData);
        } catch (Exception e) {
            _log.error("Failed to invoke query or substitute parameter.");
            oPreparedStatement = null;
        }
        return oPreparedStatement;
    }

    /**
     * The early returns still pass through the finally block, so a connection obtained before a
     * preparation failure is still released.
     */
    protected void doScheduledTask() {
        Connection con = null;
        PreparedStatement preparedStatement = null;
        int numberOfDeletedRecords = 0;
        try {

            con = getConnection();
            if (con == null) {
                _log.error("Failed to create connection.");
                return;
            }

            preparedStatement = initQueries(con);
            if (preparedStatement == null) {
                _log.error("Failed to prepare statement.");
                return;
            }

            numberOfDeletedRecords = preparedStatement.executeUpdate();
            _log.info("@@@ Info for doScheduledTask._check: number of rows deleted :" + numberOfDeletedRecords);
        }  catch (SQLException e) {
            _log.error("Failed to execute SQL statement.");
            // SQL failures are reported with message 140 and all other failures with message 3009.
            IlMessage msg = new IlMessage(140, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }  catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        } finally {
            // Each resource is released in its own try block, so a failure while releasing the
            // connection does not stop the statement from being closed.
            try {
                if (con != null) {
                    AppServerInfoFactory.get().cleanupConnection(con);
                    con.close();
                }
            } catch (SQLException e) {
                _log.error("Failed to cleanup connections.");
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }  catch (Exception e) {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            } 

            try {
                if (preparedStatement != null) {
                    preparedStatement.close();
                }
            }  catch (SQLException e) {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }  catch (Exception e) {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }
        }
    }

    /**
     * When the current session marks a transaction as started, the connection comes from DbUtil;
     * otherwise a new one is taken from the OMS data source. Any exception yields null, which
     * doScheduledTask treats as a failure.
     */
    private Connection getConnection() {
        Boolean isTransStarted = null;
        Connection oConnection;
        try {

            if (EpiSessionContext.isSessionSet()) {
                isTransStarted = (Boolean) EpiSessionContext.getCurrentSession().getSessionLocalStorage()
                        .get(Transaction.class);
            }
            if (isTransStarted != null && isTransStarted.booleanValue()) {
                oConnection = DbUtil.getConnection();
            } else {
                oConnection = OmsDomain.dataSource.getConnection();
                _log.info("@@@ Connection found");
            }
            return oConnection;
        } catch (Exception e) {
            _log.error("Failed to get connection.");
            return null;
        }
    }

    @Override
    public boolean invoke() {
        doScheduledTask();
        // Always returns false, whether or not the cleanup succeeded.
        return false;
    }
}
