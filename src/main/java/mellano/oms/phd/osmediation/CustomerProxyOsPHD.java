/*
 * Answers two rule checks for the customer behind this proxy: its delinquency code, and whether a
 * given ID is among the GLP product definitions the customer currently holds. getDelinquentInd
 * reads the indicator from the attached MlCustomerPHD. isGLPProductExistOnCustomer relies on
 * getGLPsOnCustomer, which runs the query built by getSQLForGettingGLPByCustomer against the
 * GEN_DS data store and collects the first column of each row. Most failures are not thrown: they
 * push message 3009 onto the session message stack, so callers get null, false or a partial or
 * empty list.
 */
package mellano.oms.phd.osmediation;

import mellano.epi.appserver.AppServerInfoFactory;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.DataStore;
import mellano.epi.datamanager.jdbc.JdbcConnector;
import mellano.oms.apcore.rule_services.rules.RuleInfoGeneral;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.CustomerProxyOs;
import mellano.oms.phd.infra.domains.DelinquentTypeTP;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Instances are obtained through the data manager by find or create, keyed on the ObjName primary
 * key.
 */
public abstract class CustomerProxyOsPHD extends CustomerProxyOs
{
	/**
	 * For BusinessObject interface.
	 */
	public static final String atch$CustomerProxyOsPHD$PrimaryKey = "ObjName";
	/**
	 * Returns the instance with the given PrimaryKey
	 * 
	 * @param pk
	 *            the primary key
	 * @return the instance
	 */
	public static IlEntity find(String pk)
	{
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				mellano.oms.phd.osmediation.CustomerProxyOsPHD.class, pk);
	}
	/**
	 * Creates and returns a new instance with the given Primary Key
	 * 
	 * @param pk
	 *            the primary key
	 * @return the instance
	 */
	public static IlEntity create(String pk) throws DataManagerException
	{
		return (IlEntity) DataManagerFactory.get().create(
				mellano.oms.phd.osmediation.CustomerProxyOsPHD.class, pk);
	}

	

	/**
     * For CodeSL interface.
     */
    public static final String atch$getDelinquentInd$Signature = "String getDelinquentInd()";
    public static final String atch$getDelinquentInd$PCE_EXPORT = "YES";
    public static final String atch$getDelinquentInd$PCE_Category_Hint = "CUSTOMER";
    public static final String atch$getDelinquentInd$PCE_Description = "Retrieve customer's DelinquentInd from CRM";

	/**
	 * This method retrieves and return the customer's delinquency indicator
	 * from the CustomerProxyOs.
	 * 
	 */
	public String getDelinquentInd()
	{
		try
		{
			MlCustomerPHD customer;
			// If the customer is not an MlCustomerPHD, the cast throws and the catch below turns
			// it into message 3009 and a null result.
			customer = (MlCustomerPHD)getCustomer();
			DelinquentTypeTP.DelinquentType delinquentInd = null;

			// A missing customer is reported with its own message, 880, so it can be told apart
			// from the generic 3009 failure path.
			if (customer == null)
			{
				// Problem- Customer is empty
				IlMessage msg = new IlMessage(880);
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
				return null;
			}
			 delinquentInd=customer.getmDelinquentInd();
			 // An unset indicator is reported as the NONE code, so a successful call returns a
			 // non-null string.
			 if(delinquentInd==null){
			    return DelinquentTypeTP.NONE.getCode();
			 }
			 else
			    return delinquentInd.getCode();
		}
		catch (Exception ex)
		{
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}
	
	
    public static final String atch$isGLPProductExistOnCustomer$Signature = "boolean isGLPProductExistOnCustomer(String cid)";
    public static final String atch$isGLPProductExistOnCustomer$PCE_EXPORT = "YES";
    public static final String atch$isGLPProductExistOnCustomer$PCE_Category_Hint = "CUSTOMER";
    public static final String atch$isGLPProductExistOnCustomer$PCE_Description = "Check if Customer has GLP product with CID same as input CID";
    public boolean isGLPProductExistOnCustomer(String cid){
    	// The list comes back empty when the query fails, so a failure reads the same as a
    	// customer with no GLP products and the result is false.
    	ArrayList glpIDs = getGLPsOnCustomer();
        if(glpIDs.isEmpty()) {
            int size = 0;
        }
        
        boolean retValue = false;
        // Matching is an exact String equals against the PRODUCT_DEF_ID values, so a CID differing
        // only in case or padding does not match.
        if(glpIDs.contains(cid))
        	retValue = true;

        //check for rule execution status and if true store it in the in-memory object for the rules information
        if (RulesImplementation.isDisplayRuleMessages())
        {                       
            //create an array of input parameters for the rule
            List inpArg = new ArrayList();
            // The rule arguments are stored as the proxy first and then the CID, alongside the
            // computed result.
            inpArg.add(this);
            inpArg.add(cid);
            //store the rules information in a in-memory object
            RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("isGLPProductExistOnCustomer",retValue,inpArg);
        }
        
        return retValue;
    }
    
    public ArrayList getGLPsOnCustomer()
    {
    	// Filled in the order the database returns rows; the DISTINCT in the query keeps duplicate
    	// product IDs out of a single run.
    	ArrayList<String> CIDs = new ArrayList<String>();
        try
        {

            Connection conn = null;
            Statement stmt = null;
            ResultSet resultSet = null;
            String sql;
            try
            {
                // The connection is borrowed from the JDBC connector of the GEN_DS data store
                // rather than opened directly.
                DataStore store = DataStore.find("GEN_DS");
                JdbcConnector jdbc = (JdbcConnector) store.getConnector();
                conn = jdbc.getConnection();
                // Get the SQL
                sql = getSQLForGettingGLPByCustomer();
                //Query the DB
                try
                {
                    stmt = conn.createStatement();
                    resultSet = stmt.executeQuery(sql);
                    if (resultSet != null){
                        while (resultSet.next()){
                            // Column 1 is PRODUCT_DEF_ID, the only column the query selects.
                            CIDs.add(resultSet.getString(1));
                        }
                    }
                }
                catch (Exception ex)
                {
                    IlMessage msg = new IlMessage(3009, ex, true);
                    IlSession.getSession().getMESSAGE_STACKVal().push(msg);
                    // The rows read before the failure stay in CIDs and are still returned to the
                    // caller.
                    conn.rollback();
                }
                finally
                {
                    try
                    {
                        if (null != stmt)
                        {
                            stmt.close();
                        }
                    }
                    catch (Exception exc)
                    {
                    }
                    try
                    {
                        if (null != resultSet)
                        {
                            resultSet.close();
                        }
                    }
                    catch (Exception exc)
                    {
                    }

                    // Return the connection to connection pool
                    if (!conn.isClosed())
                    {
                        // cleanupConnection is called on the app server before close so the
                        // connection is handed back in a reusable state.
                        AppServerInfoFactory.get().cleanupConnection(conn);
                        conn.close();
                    }
                }

            }
            catch (Exception ex)
            {
                IlMessage msg = new IlMessage(3009, ex, true);
                IlSession.getSession().getMessageStack().push(msg);
            }
            finally
            {
                // This finally repeats the closes from the inner block; closing an already closed
                // JDBC statement or result set has no effect, and the isClosed check keeps the
                // connection from being released twice.
                try
                {
                    if (null != resultSet)
                    {
                        resultSet.close();
                    }
                }
                catch (Exception exc)
                {
                }
                try
                {
                    if (null != stmt)
                    {
                        stmt.close();
                    }
                }
                catch (Exception exc)
                {
                }
                try
                {
                    if (!conn.isClosed())
                    {
                        AppServerInfoFactory.get().cleanupConnection(conn);
                        conn.close();
                    }
                }
                catch (Exception exc)
                {
                }
            }
        }
        catch (Exception ex)
        {
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return CIDs;
    }
    
    protected String getSQLForGettingGLPByCustomer()
    {
        // Customer must be known
        Date currentDate = null;
        // DateTime fills the holder as an out-parameter; the initial null only serves to construct
        // the holder.
        DateHolder currentDateH = new DateHolder(currentDate);
        DateTime.getCurrentDate(currentDateH);
        currentDate = (Date) currentDateH.value;

        // Quotes in the customer id are doubled so it stays inside the SQL literal
        String sql = "SELECT DISTINCT I.PRODUCT_DEF_ID FROM TBAP_ITEM I WHERE I.CUSTOMER_ID = '"
                + String.valueOf(getCustomerId()).replace("'", "''")
                + "' AND"
                + " I.MAIN_IND = '1' AND "
                + " ((I.STATE = 'AS' AND ("
                + DateTime.getRequestedDateToOracle(currentDate)
                + " >= I.START_DATE AND "
                + DateTime.getRequestedDateToOracle(currentDate)
                + " <= I.END_DATE "
                + "))"
                + "OR I.STATE = 'OR') AND (I.STATUS = 'AC') AND SERVICE_TYPE = 'GLP'";

        // A row qualifies when it is a main item with status AC and service type GLP, and it is
        // either in state OR or in state AS with today between START_DATE and END_DATE inclusive.
        // For example, an AS item whose END_DATE was yesterday is excluded, while the same item in
        // state OR is included whatever its dates. A null customer ID is rendered as the text null
        // by String.valueOf.
        return sql;

    }
    
}
