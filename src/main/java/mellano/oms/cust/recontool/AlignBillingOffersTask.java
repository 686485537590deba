/*
 * Reprocesses every customer listed in an existing CSV report and writes fresh rows for them to a
 * file of the same name. The constructor reads the distinct customer IDs from the first column,
 * renames the file to a .bak copy and opens a new writer under the original name with a header
 * line. On this thread, run writes each customer's ProductDiff rows, flushes after every customer
 * and closes the writer at the end. killIt sets a flag that run checks before each customer.
 */
package mellano.oms.cust.recontool;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.api.APISPController;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//CHECKSTYLE:OFF
public class AlignBillingOffersTask extends Thread {
	/**
	 * Both loggers belong to this class; _log carries the progress messages and LOG the
	 * per-customer errors.
	 */
	private static final Log _log = LogManagerFactory.get().find(AlignBillingOffersTask.class);

	int customerCount = 0;
	FileWriter fw;
	List<String> customers;
	String fileName;
	/**
	 * volatile so that a change made by killIt on another thread is seen by the loop in run.
	 */
	private volatile boolean isRun = true; 

	private static final Log LOG = LogManagerFactory.get().find(AlignBillingOffersTask.class);

	public AlignBillingOffersTask(String fileName) throws Exception
	{
		this.fileName = fileName;
		customers = new ArrayList<String>();
		
		FileInputStream fstream = new FileInputStream(fileName);
		// Get the object of DataInputStream
		DataInputStream in = new DataInputStream(fstream);
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String line = null;
		try {
		
		// create an array list of unique customers 
		while ((line = br.readLine()) != null)   {
			String customer = line.substring(0, line.indexOf(','));
			// List.contains keeps first-seen order and drops repeats, at the cost of a linear scan
			// for each line.
			if (customers.contains(customer))
			{
				// we already have this customer
				// skip it
				continue;
			}
			customers.add(customer);
		}
		
		// Index 0 is always the first line read, taken to be the header; an empty file makes
		// remove(0) throw.
		customers.remove(0); // remove CUSTOMER , SUBSCRIBER , INSTANCE , .. text
		
		} finally {
		br.close();
		in.close();
		fstream.close();
		}
		
		
		// now open the file as fw
		File file = new File(fileName);
		// The readers are closed before this, which some platforms require before a file can be
		// renamed. The input survives as fileName.bak; if the rename fails, nothing has been
		// written and the constructor throws before any writer opens.
		if (!file.renameTo(new File(fileName + ".bak")))
		{
			throw new IOException("Could not rename " + fileName + " to " + fileName + ".bak");
		}
		
		fw = new FileWriter(fileName);
		
		
		writeHeader();
	}

	private void writeHeader() throws IOException
	{
		fw.write("CUSTOMER,SUBSCRIBER,INSTANCE,BO NAME,PARAMETER,OMS VALUE,CM VALUE,DESC\n");

	}

	public String getCustomerCount()
	{
		return String.valueOf(customerCount);
	}

	public void run()
	{
		// Takes a client from the controller and makes it the current session before any customer
		// is handled.
		IlSession client = APISPController.getController().GetAvailableClient(true);
		client.setCurrentIlSession();

		_log.info("ReconTool: AlignBillingOffersTask STARTED! " + this.getName()); 
		for( String customerId: customers ){
			// Checked once per customer, so killIt stops the loop only after the current customer
			// finishes.
			if (isRun == false)
			{
				break;
			}
			_log.info("ReconTool: AlignBillingOffers Handling customer " + customerId);
			try
			{
				handleCustomer(customerId);
			}
			catch (Exception e)
			{
				IlMessage msg = new IlMessage(3009,e,true);
				IlSession.getSession().getMessageStack().push(msg);
			}

			// Counted whether or not the customer succeeded, so the logged total is the number of
			// customers attempted.
			customerCount = customerCount + 1;
			try 
			{
				// Flushing after each customer keeps the rows written so far on disk if the task
				// is stopped or fails later.
				this.fw.flush();
			} 
			catch (IOException e) 
			{
				IlMessage msg = new IlMessage(3009,e,true);
				IlSession.getSession().getMessageStack().push(msg);
			}
		}

		_log.info("ReconTool: AlignBillingOffers DONE! " + this.getName());
		_log.info("ReconTool: AlignBillingOffers Handled " + customerCount + " customers, see " + fileName);

		try 
		{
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
				// Passes true here, where AnalyzeBillingOffersTask passes false to the same
				// method.
				subscriberDiff.toFile(fw, true);
			}
		}
		catch (Exception ex)
		{
			// A failure for one customer is logged and stacked, not rethrown, so run moves on to
			// the next customer.
			IlMessage msg = new IlMessage(3009,ex,true);
			LOG.error(msg.getMsgText());

			msg.displayMsg();
			IlSession.getSession().getMessageStack().push(msg);
		} 
	}

	/**
	 * Returns at once; the thread keeps running until its loop next checks isRun.
	 */
	public String killIt()
	{
		isRun = false;
		return "ReconTool: AlignBillingOffersTask " + this.getName() + " killed";
	}
}
