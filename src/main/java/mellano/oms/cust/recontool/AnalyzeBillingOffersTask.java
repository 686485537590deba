/*
 * Finds customers with recent order actions in the database, chunk by chunk, and appends each
 * customer's ProductDiff rows to a CSV file. The constructor opens the file in append mode and
 * writes a header. run then loops: it fetches up to 999 customer IDs above currentCustomer,
 * handles each one while advancing currentCustomer, and asks for the next chunk, which starts
 * after the last ID seen. The loop stops when a chunk comes back empty or killIt has cleared
 * isRun, and the writer is then flushed and closed.
 */
package mellano.oms.cust.recontool;

import mellano.epi.datamanager.DataStore;
import mellano.epi.datamanager.jdbc.JdbcConnector;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.api.APISPController;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//CHECKSTYLE:OFF
public class AnalyzeBillingOffersTask extends Thread {
	int customerCount = 0;
	FileWriter fw;
	List<String> customers;
	String fileName;
	/**
	 * Number of days to look back, bound as text into sysdate - ?; for example, 7 selects
	 * customers with an order action updated in the last seven days.
	 */
	String elapsedDays;
	/**
	 * Paging cursor: each query asks for IDs greater than this value. Starting at 0 covers the
	 * first chunk, and killIt reports the value.
	 */
	private String currentCustomer = "0";
	private volatile boolean isRun = true;
	private static final Log LOG = LogManagerFactory.get().find(AnalyzeBillingOffersTask.class);

	public AnalyzeBillingOffersTask(String fileName, String elapsedDays) throws Exception
	{
		this.fileName = fileName;
		this.elapsedDays = elapsedDays;
		this.customers = new ArrayList<String>();
		// Opened in append mode, so running again against the same file adds a new header line
		// below the earlier results.
		this.fw = new FileWriter(fileName, true);
		
		this.writeHeader();
	}

	private void writeHeader() throws IOException
	{
		this.fw.write("CUSTOMER,SUBSCRIBER,INSTANCE,BO NAME,PARAMETER,OMS VALUE,CM VALUE,DESC\n");
	}

	public String getCustomerCount()
	{
		return String.valueOf(customerCount);
	}

	public void run()
	{
		IlSession client = APISPController.getController().GetAvailableClient(true);
		client.setCurrentIlSession();
		
		LOG.info("ReconTool: AnalyzeBillingOffersTask STARTED! " + this.getName()); 

		// If the first query returns nothing, the loop body still runs once over the empty list,
		// and the next fetch ends the loop.
		this.customers = this.getCustomerChunk();
		do
		{
			for( String customerId: customers ){
				LOG.info("ReconTool: AnalyzeBillingOffersTask Handling customer " + customerId);
				// Set before handling, so a customer that fails still moves the cursor on and is
				// not fetched again.
				this.currentCustomer = customerId;
				try
				{
					this.handleCustomer(customerId);
				}
				catch (Exception e)
				{
					IlMessage msg = new IlMessage(3009,e,true);
					IlSession.getSession().getMessageStack().push(msg);
				}

				this.customerCount = this.customerCount + 1;
				try 
				{
					this.fw.flush();
				} 
				catch (IOException e) 
				{
					IlMessage msg = new IlMessage(3009,e,true);
					IlSession.getSession().getMessageStack().push(msg);
				}
			}
		} while( !(this.customers = this.getCustomerChunk()).isEmpty() && this.isRun );
		
		LOG.info("ReconTool: AnalyzeBillingOffersTask DONE! " + this.getName());
		LOG.info("ReconTool: AnalyzeBillingOffersTask Handled " + this.customerCount + " customers, see " + this.fileName);

		try 
		{
			this.fw.flush();
			this.fw.close();
		} 
		catch (IOException e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}
	
	private void handleCustomer(String customerId) throws IOException
	{
		try
		{
			List<ProductDiff> subscriberDiffs = ReconUtils.getSubscriberDiffByCustomer(customerId);
			
			Iterator<ProductDiff> productDiffIt = subscriberDiffs.iterator();
			
			while( productDiffIt.hasNext() )
			{
				ProductDiff subscriberDiff = productDiffIt.next();
				// Passes false here, where AlignBillingOffersTask passes true to the same method.
				subscriberDiff.toFile(this.fw, false);
			}
		}
		catch (Exception ex)
		{
			IlMessage msg = new IlMessage(3009,ex,true);
			LOG.error(msg.getMsgText());

			msg.displayMsg();
			IlSession.getSession().getMessageStack().push(msg);
		} 
	}
	
	protected List<String> getCustomerChunk()
	{
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet queryResult = null;

		List<String> customerChunk = new ArrayList<String>(1000);

		try
		{
			DataStore store = DataStore.find("GEN_DS");
            
			JdbcConnector connector = (JdbcConnector) store.getConnector();

            connection = connector.getConnection();
            StringBuffer sb = new StringBuffer();
            
        	// The inner query sorts the IDs and the outer one caps them with rownum, because
        	// Oracle assigns rownum before ORDER BY at the same query level. rownum < 1000 yields
        	// at most 999 rows per chunk.
        	sb.append("select customer_id from (select distinct tbcustomer.customer_id ");
        	sb.append("from tbcustomer, tborder_action ");
        	sb.append("where tbcustomer.customer_id = tborder_action.customer_id and tbcustomer.customer_id > ? and tborder_action.ctdb_upd_datetime > (sysdate - ?) ");
        	sb.append("order by tbcustomer.customer_id) where rownum < 1000");

            String sql = sb.toString();
            statement = connection.prepareStatement(sql);
            statement.setString(1, this.currentCustomer);
            statement.setString(2, this.elapsedDays);
            queryResult = statement.executeQuery();
            
            
            while (queryResult.next()) 
            {
            	String customer = queryResult.getString(1);
      	        customerChunk.add(customer);
            }

            
		}
        catch( Exception e ) 
        {
			// On a failure the message is stacked and the list is returned empty or partly filled;
			// an empty list ends the loop in run.
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
        }
		finally 
		{
			try 
			{
				if (statement != null) statement.close();
		        if (queryResult != null) queryResult.close();
		        if (connection != null) connection.close();
			} 
			catch (SQLException e) 
			{
				IlMessage msg = new IlMessage(3009,e,true);
				IlSession.getSession().getMessageStack().push(msg);
			}
		}
		return customerChunk;
	}
	
	public String killIt()
	{
		this.isRun = false;
		return "ReconTool: AnalyzeBillingOffersTask killed on customer " + this.currentCustomer;
	}
}
