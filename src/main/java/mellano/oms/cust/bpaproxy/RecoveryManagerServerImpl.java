package mellano.oms.cust.bpaproxy;

import mellano.bpm.DbUtil;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ManagementException;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.IntegerHolder;
import mellano.oms.bpaproxy.RecoveryManagerServer;
import mellano.oms.bpaproxy.RecoveryScan;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilconstant;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Selects step instances for recovery and groups their ids by reference text.
 */
public class RecoveryManagerServerImpl extends RecoveryManagerServer {
    /**
     * Holds values for the query's "?" placeholders in placeholder order. createSQLQueryString
     * appends to it and doSelectSQLWithGrouping binds and then resets it, so a query string must
     * be run with the list built alongside it.
     */
    protected List<Object> _bindingParams = new ArrayList<Object>();
    /** class logger */
    private static final Log _log = LogManagerFactory.get().find( RecoveryManagerServerImpl.class );

    public RecoveryManagerServerImpl(HashMap initialSettings) throws ManagementException {
        super(initialSettings);
    }

    /**
     * Creates the SQL query.
     *
     * This query retrieves step instances requiring recovery.
     *
     * @param escort the recovery scan holding the scanned server and whether
     * order actions in quantity are scanned.
     * @return the created SQL query
     */
    protected String createSQLQueryString( RecoveryScan escort )
    {
        StringBuilder sql = new StringBuilder();
        String serverName = escort.getScannedServerVal();
        String configuration = Ilconstant.regular.toString();

        if (escort.getIsQuantityVal())
        {
            configuration = Ilconstant.inQuantity.toString();
        }

        // Zero or negative MakeAvailIterSize means no row limit.
        boolean isMakeAvailIterSizeSet = ( MakeAvailIterSize > 0 );

        if ( isMakeAvailIterSizeSet )
        {
            /* Wrap the query so the number of returned rows can be limited.
             *      _bindingParams holds the values bound to the query's placeholders
             */
            sql.append("SELECT objid, reference_text FROM (");
        }

        // Column order matters: doSelectSQLWithGrouping reads objid at position 1 and
        // reference_text at position 2.
        sql.append(" SELECT /*+ INDEX (TABLE_BPM_STEP_INST TABLE_BPM_STEP_INST_9IX) */ bsi.objid, bsi.reference_text ");
        sql.append("FROM ");
        sql.append( DbUtil.stepInstTableActiveCN );
        sql.append(" bsi, ");
        sql.append( DbUtil.procInstTableActiveCN );
        sql.append(" bc, ");
        sql.append("tborder_action oa ");
        // Each "?" appended is followed at once by its value, keeping positions aligned; moving
        // one without the other shifts every later binding.
        sql.append("WHERE (bsi.status = ? ");
        _bindingParams.add(Integer.valueOf(50));
        sql.append("OR bsi.status = ? ");
        _bindingParams.add(Integer.valueOf(55));
        sql.append("OR bsi.status = ? ) ");
        _bindingParams.add(Integer.valueOf(40));
        sql.append("AND bsi.root2proc_inst = bc.objid ");
        sql.append("AND bsi.PARTITIONER = bc.PARTITIONER ");
        sql.append("AND bc.root_status = ? ");
        _bindingParams.add(Integer.valueOf(0));

        // With a server name, only steps handled by that server are taken. Otherwise any handled
        // step not updated for stuckStepAgeInMinutes is taken; ?/1440 turns minutes into days, so
        // 30 becomes about 0.0208 day.
        if ( serverName != null )
        {
            sql.append("AND bsi.is_handled = ? ");
            _bindingParams.add(serverName);
        }
        else
        {
            sql.append("AND bsi.is_handled is not null ");
            sql.append("AND (bsi.ctdb_upd_datetime < ");
            sql.append("( SYSDATE - ?/1440))");
            _bindingParams.add(String.valueOf(stuckStepAgeInMinutes));
        }


        // Only when positive, limits the scan to steps created within that many days, e.g. 3 keeps
        // steps created after SYSDATE - 3.
        if (numberOfDaysToRecover > 0)
        {
            sql.append("AND bsi.ctdb_cre_datetime > ");
            sql.append("( SYSDATE - ? )");
            _bindingParams.add(String.valueOf(numberOfDaysToRecover));
        }

        sql.append("AND bsi.root2proc_inst = oa.active_case_id ");
        sql.append("AND oa.configuration = ? ");
        _bindingParams.add(configuration);

        sql.append("AND bsi.curr_fault2fault_info is null ");

        // The inner query is ordered by last update, so ROWNUM keeps the oldest-updated rows. With
        // MakeAvailIterSize 100 it keeps at most 100, which are then re-sorted by reference text
        // so that equal texts are adjacent.
        if ( isMakeAvailIterSizeSet )
        {
            sql.append("ORDER BY bsi.ctdb_upd_datetime) WHERE ROWNUM <= ? ");
            _bindingParams.add(String.valueOf(MakeAvailIterSize));

            /* Re-sort the limited result by reference text */
            sql.append(" ORDER BY reference_text");

        }
        else
            sql.append("ORDER BY bsi.reference_text");

        return sql.toString();
    }


    /**
     * Produces a List containing the ids of all hanging and unassigned
     * step instances and their aggregated boundaries.
     *
     * <p>Overrides the default implementation in mellano.oms.bpaproxy.RecoveryManagerServer
     * in order to add columns (reference_text) to the selection in order to support grouping
     * that was added to the selection.</p>
     *
     * @param escort the escort status going into the step
     * @param io_oCounter Number of ref text boundaries we encountered
     * @return the List
     * @see #doSelectSQLWithGrouping(String, IntegerHolder)
     */
    protected List getUnhandledStepList( RecoveryScan escort, IntegerHolder io_oCounter )
    {
        try{
            // Each call builds the query afresh and appends a new set of bindings.
            String sql = createSQLQueryString(escort);
            if (StringUtil.isEmptyOrNull(sql))
            {
                _log.error("Recovery Manager Server: getUnhandledStepList() - Query is null, Please check for exceptions in logs.");
                return Collections.EMPTY_LIST;
            }
            if ( _log.canLogInfo() )
            {
                _log.info("Recovery Manager Server: getUnhandledStepList() - Runs SQL query: " + sql + " ");
            }
            return doSelectSQLWithGrouping( sql, io_oCounter );

        }
        catch(Exception e){

            //Catch any unexpected error along the way and notify
            //Any error that occurs during recovery
            IlMessage msg = new IlMessage(3009, e, true);
            // Failures are reported as message 3009 on the session stack, and the caller gets an
            // empty list instead of an exception.
            IlSession.getSession().getMessageStack().push(msg);
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Wrapper to call to run the given sql query and return the output list
     *
     * @param sql the sql to run
     * @param io_oCounter Number of ref text boundaries we encountered
     * @return Output list that was created by the query
     */
    protected List doSelectSQLWithGrouping( String sql, IntegerHolder io_oCounter ) {
        // The outer handler catches anything escaping the inner finally block, such as a failure
        // while closing resources.
        try {
            PreparedStatement stmt = null;
            Connection conn = null;
            ResultSet rs = null;
            // Rows (1,A),(2,A),(3,B) give [marker, 1, 2, marker, 3, marker] with counter 2; no
            // rows give a single marker with counter 0.
            List res = new ArrayList(); /* output always has "===ref text boundary===" between ref text groups */
            String lastRefText = null;
            String thisRefText = null;
            String stepInstanceId = null;
            try{
                /* We will be adding "===ref text boundary===" at the beginning and at the end of the
                *  output, around the actual results
                *  and also between each two "reference_text" groups
                */
                io_oCounter.value = 0;

                conn = DbUtil.getConnection();
                stmt = conn.prepareStatement(sql);

                // JDBC parameter indexes start at 1.
                for(int i=0;i<_bindingParams.size();i++)
                {
                    stmt.setObject(i+1, _bindingParams.get(i));
                }

                rs = stmt.executeQuery( );

                while (rs.next()) /* For each row fetched */
                {
                    thisRefText = rs.getString(2);
                    stepInstanceId = rs.getString(1);

                    /* Whenever a new reference text group starts - add "===ref text boundary==="
                     * Eventually we will get result that looks like: 
                     * ===ref text boundary===
                     * stepID1
                     * stepID2
                     * ...
                     * ===ref text boundary===
                     * stepID3
                     * stepID4
                     * ...
                     * ===ref text boundary=== <- always at the end of the whole result to mark end
                     */
                    if ( /* null != "ABC" */
                            (      lastRefText == null   && thisRefText != null  ) ||
                            /* "DEF" != null */
                            (      lastRefText != null   && thisRefText == null  ) ||
                            /* first time */
                            (      lastRefText == null   && thisRefText == null  && io_oCounter.value == 0  ) ||
                            /* new reference text group / != "ABC" != "DEF" */
                            (      lastRefText != null   && thisRefText != null  &&
                                    ! lastRefText.equals(thisRefText)               )    )
                    {
                        // Consecutive null reference texts form one group; a leading null opens a
                        // group only because the counter is still 0.
                        res.add("===ref text boundary===");
                        lastRefText = thisRefText;
                        io_oCounter.value += 1;
                    }
                    res.add(stepInstanceId);
                }
                res.add("===ref text boundary===");
            }
            catch(Exception ex)
            {
                //Catch any unexpected error along the way and notify
                //Any error that occurs during recovery
                IlMessage msg = new IlMessage(3009, ex, true);
                IlSession.getSession().getMessageStack().push(msg);
                return Collections.EMPTY_LIST;
            }
            finally{
                // Runs on success and failure alike, so the next createSQLQueryString starts with
                // an empty binding list.
                DbUtil.closeDbResources(conn, stmt, rs);
                _bindingParams = new ArrayList<Object>();
            }
            return res;
        }
        catch(Exception e){

            //Catch any unexpected error along the way and notify
            //Any error that occurs during recovery
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return Collections.EMPTY_LIST;
        }
    }
}
