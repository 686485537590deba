/*
 * Computes occurrence numbers for the offers in a set of current orders. It first builds one SQL
 * query over the offer instance IDs of every current offer. For each billing ID it then keeps the
 * occurrence number from the highest price plan version found. Finally it returns one calculated
 * entry per current order, giving each offer its stored number or, failing that, the next value of
 * a counter that starts at 1 and runs across all orders. Database and naming errors are logged
 * rather than thrown, so a failed query still yields a result, numbered purely by the counter.
 */
package mellano.oms.cust.simulator;

import mellano.csm3g.datatypes.ActivityDateInfo;
import mellano.csm3g.datatypes.CM7CalculatedOfferInfo;
import mellano.csm3g.datatypes.CM7CalculatedSubInfo;
import mellano.csm3g.datatypes.CM7OccurrenceCalculationOutput;
import mellano.csm3g.datatypes.CM7OfferToBeCalculated;
import mellano.csm3g.datatypes.CM7OrderInfo;
import mellano.csm3g.datatypes.CustomerIdInfo;
import mellano.csm3g.datatypes.YesNoIndicatorInfo;
import mellano.csm3g.exceptions.CMException;
import mellano.epi.appserver.AppServerInfoFactory;
import mellano.epi.datamanager.jdbc.JdbcConnector;
import mellano.epi.error.AssertionException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionNotActiveException;
import mellano.epi.session.EpiStatelessSessionBean;
import mellano.epi.session.InvalidSessionIdException;
import mellano.oms.simulator.SimulatorServiceCls;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/*
 *  This class generate occurence number
 *@params custid is the Customer id
 *@params isImpactedSubscribers = 1, if impacted subscriber details are requested
 *@params currentOrders 
 *@return this returns calculated values for all offers in the current orders
 */

public class GetOcurrenceNumSimulatorBean extends EpiStatelessSessionBean{

	 /**
	  * Receives the messages of naming, SQL and close errors, which this class logs instead of
	  * passing to the caller.
	  */
	 private static final Log log =
	        LogManagerFactory.get().find(GetOcurrenceNumSimulatorBean.class);

	
	  /**
	   * currentOrders and each order's offer array must be non-null; an empty current order list
	   * leaves nothing to number and returns an empty calculated sub-info array.
	   */
	  public CM7OccurrenceCalculationOutput l7GetOccurrenceNum(CustomerIdInfo custid, YesNoIndicatorInfo isImpactedSubscribers, CM7OrderInfo[] currentOrders, CM7OrderInfo[] pendingOrders, ActivityDateInfo activityDate) throws RemoteException, CMException {
		    
		    // The EPI session context is pushed before any work; either session failure is
		    // rethrown as a CMException wrapping the cause.
		    try {
	                pushEpiSessionContext();
	            }catch (EpiSessionNotActiveException e) {
	                throw new CMException(e);
	            }catch (InvalidSessionIdException e) {
	                throw new CMException(e);
	            }

		    // The quoted ID list is appended inside the IN parentheses, and condition then joins
		    // the two tables on ap_id and ap_version_id.
		    StringBuffer sqlStr = new StringBuffer("Select a.ap_id, a.ap_version_id, a.billing_id, b.occurence_num from tbap_price_plan a, tbap_price_plan_impl b where a.billing_id in (");
		    StringBuffer condition = new StringBuffer(" and a.ap_id = b.ap_id and a.ap_version_id = b.ap_version_id");
		    StringBuffer billingIdString = new StringBuffer();
		    CM7OccurrenceCalculationOutput response = new CM7OccurrenceCalculationOutput();
		    // Marks the output fields unassigned before filling them; impacted-subscriber details
		    // are marked only when the indicator equals 1.
		    response.setUnAssignedAll();
		    response.setCalculatedSubInfoUnAssigned();
		    if (isImpactedSubscribers.getYesNoIndicator() == 1) {
		        response.setSubWhoseParamImpactedDetailsUnAssigned();
		    }
		    // Sized to the current orders; slot i is filled from order i in the numbering loop
		    // below.
		    CM7CalculatedSubInfo[] calcSubInfoList = new CM7CalculatedSubInfo[currentOrders.length];
		    String currentBillingId = null;
		    // Maps a billing ID string to a two-element array {occurrence number, version}, both
		    // as returned by getString.
		    HashMap BillingIdSeqNum = new HashMap();

		    // build the quoted, comma separated list of billing IDs of all current orders
		    for (int i = 0; i < currentOrders.length; i++) {
		        CM7OfferToBeCalculated[] offToBeCalc = currentOrders[i].getOrderOffers();
		        for (int j = 0; j < offToBeCalc.length; j++) {
		            currentBillingId = Integer.toString(offToBeCalc[j].getOfferInstanceId());
		            // Only the last offer of the last order omits the trailing comma; two orders
		            // with offers 11 and 12, 13 give '11', '12', '13'.
		            if (i == currentOrders.length - 1 && j == offToBeCalc.length - 1) {
		                billingIdString.append("'");
		                billingIdString.append(currentBillingId);
		                billingIdString.append("'");
		            } else {
		                billingIdString.append("'");
		                billingIdString.append(currentBillingId);
		                billingIdString.append("', ");
		            }
		        }
		    }
		    sqlStr.append(billingIdString.toString());
		    sqlStr.append(")");
		    sqlStr.append(condition.toString());

		    PreparedStatement stmt = null;
		    Connection conn = null;
		    ResultSet rs = null;
		    InitialContext ctx = null;
		    try {
		        ctx = new InitialContext();
		        // The JNDI name of the data source comes from SimulatorServiceCls rather than from
		        // this bean.
		        String dataSourceName = SimulatorServiceCls.getdataSourceName();
		        DataSource dataSource = (DataSource) ctx.lookup(dataSourceName);
		        JdbcConnector jdbcConnector = new JdbcConnector(dataSource);
		        conn = jdbcConnector.getConnection();
		        stmt = conn.prepareStatement(sqlStr.toString());
		        rs = stmt.executeQuery();
		        String[] tempValue = null;
		        while (rs.next()) {
		            // Column positions follow the select list: 1 ap_id, 2 ap_version_id, 3
		            // billing_id, 4 occurence_num. The map is keyed by column 3 and holds {column 4, column 2}.
		            String[] seqNumVersion = new String[2];
		            seqNumVersion[0] = rs.getString(4);
		            seqNumVersion[1] = rs.getString(2);
		            // an existing entry is only replaced by a higher version
		            if (BillingIdSeqNum.containsKey(rs.getString(3))) {
		                tempValue = (String[]) BillingIdSeqNum.get(rs.getString(3));
		                int currVersion = Integer.parseInt(tempValue[1]);
		                // Versions are compared as integers. For billing ID 11, rows (version 2,
		                // occurrence 5) then (version 3, occurrence 7) leave {"7","3"}, and a
		                // later row with version 1 is ignored.
		                if (currVersion < Integer.parseInt(rs.getString(2))) {
		                    BillingIdSeqNum.put(rs.getString(3), seqNumVersion);
		                }
		                continue;
		            }
		            BillingIdSeqNum.put(rs.getString(3), seqNumVersion);
		        }
		    } catch (NamingException e) {
		        log.error(e.getMessage());
		    } catch (SQLException e) {
		        log.error(e.getMessage());
		    } finally {
		        // Holds a failure from closing the statement or result set, so that the connection
		        // and context are still released before it is reported.
		        Exception closeError = null;
		        try {
		            if (stmt != null) {
		                stmt.close();
		            }
		            if (rs != null) {
		                rs.close();
		            }
		        } catch (Exception ex) {
		            closeError = ex;
		        }
		        if (conn != null) {
		            // The connection goes through the application server cleanup before it is
		            // closed.
		            AppServerInfoFactory.get().cleanupConnection(conn);
		            try {
		                conn.close();
		            } catch (SQLException e) {
		                log.error(e.getMessage());
		            }
		        }
		        if (ctx != null) {
		            try {
		                ctx.close();
		            } catch (NamingException e) {
		                log.error(e.getMessage());
		            }
		        }
		        // Raised from the finally block, so it replaces any exception still propagating
		        // from the try block.
		        if (closeError != null) {
		            throw new AssertionException("Unable to close JDBC Statement");
		        }
		    }

		    // offers without a stored occurrence number get a running counter
		    short ctr = 1;
		    String[] tempValue = null;
		    // Builds one CM7CalculatedSubInfo per order, with offers kept in their original order.
		    for (int i = 0; i < currentOrders.length; i++) {
		        CM7CalculatedSubInfo calcSubInfo = new CM7CalculatedSubInfo();
		        calcSubInfo.setSubscrNumber(currentOrders[i].getSubscrNumber());
		        CM7CalculatedOfferInfo[] calcOfferInfoList = new CM7CalculatedOfferInfo[currentOrders[i].getOrderOffers().length];
		        CM7OfferToBeCalculated[] offToBeCalc = currentOrders[i].getOrderOffers();
		        for (int j = 0; j < offToBeCalc.length; j++) {
		            CM7CalculatedOfferInfo calcOfferInfo = new CM7CalculatedOfferInfo();
		            calcOfferInfo.setOfferId(offToBeCalc[j].getOfferId());
		            calcOfferInfo.setOfferInstanceId(offToBeCalc[j].getOfferInstanceId());
		            // Looked up by the offer instance ID as text, matching the billing_id strings
		            // read from the query. For offers 11 (stored 5), 12 (no row) and 13 (row with
		            // null occurrence), the numbers are 5, 1 and 2.
		            if (BillingIdSeqNum.containsKey(Integer.toString(offToBeCalc[j].getOfferInstanceId()))) {
		                tempValue = (String[]) BillingIdSeqNum.get(Integer.toString(offToBeCalc[j].getOfferInstanceId()));
		                if (tempValue[0] != null) {
		                    // Short.parseShort throws NumberFormatException on a non-numeric value
		                    // or one outside -32768 to 32767.
		                    calcOfferInfo.setOccurrenceNo(Short.parseShort(tempValue[0]));
		                } else {
		                    // The counter is shared by all orders, so numbering does not restart
		                    // for each subscriber.
		                    calcOfferInfo.setOccurrenceNo(ctr++);
		                }
		            } else {
		                calcOfferInfo.setOccurrenceNo(ctr++);
		            }
		            calcOfferInfoList[j] = calcOfferInfo;
		        }
		        calcSubInfo.setCalculatedOfferInfo(calcOfferInfoList);
		        calcSubInfoList[i] = calcSubInfo;
		    }
		    // Only the calculated sub-info is set; the other output fields stay as marked
		    // unassigned above.
		    response.setCalculatedSubInfo(calcSubInfoList);
		    return response;
		}

	  /**
	   * The container lifecycle callbacks hold no state and do nothing.
	   */
	  public void ejbCreate()
	  {
	  }

	  public void ejbActivate()
	  {
	  }

	  public void ejbPassivate()
	  {
	  }

	  public void ejbRemove()
	  {
	  }
	}
