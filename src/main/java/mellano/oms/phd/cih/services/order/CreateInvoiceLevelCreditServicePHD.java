/*
 * Validates a batch of invoice credit entries, merges entries that share an invoice ID into one
 * total per invoice, and then, inside one transaction, creates one credit per distinct invoice
 * through ArInterfacePHD. Each resulting credit ID, together with the entry's invoice, account and
 * amount, is written onto the matching order actions held by the session's current payment
 * distribution activity. inputMapping runs the validation, and executeImpl reads the input array
 * without null checks, so it depends on that validation having passed. Any exception inside
 * executeImpl pushes a message, ends a started transaction without commit, and is rethrown as
 * InvalidUsageException. outputMapping returns null.
 */
package mellano.oms.phd.cih.services.order;

import mellano.ofc.process.Activity;
import mellano.oms.cih.services.orderingactivities.ActivityServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.osact.foundation.DistributePayments;
import mellano.oms.phd.oem.OmOrderActionPHD;
import mellano.oms.phd.osact.foundation.DistributePaymentsPHD;
import mellano.oms.phd.osact.foundation.InvoiceLevelCreditPHD;
import mellano.oms.phd.osact.services.OrderActionChargesDistributionPHD;
import mellano.oms.phd.osmediation.ArInterfacePHD;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.IllegalEntityStateException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.order.lib.CreateInvoiceLevelCreditPHD;
import com.mellano.cih.services.order.lib.CreateInvoiceLevelCreditPHDInput;
import com.mellano.cih.services.order.lib.CreateInvoiceLevelCreditPHDOutput;

import java.util.Iterator;

/**
 * Service that creates invoice level credits and links them to the
 * order actions of the current payment distribution activity.
 */
public class CreateInvoiceLevelCreditServicePHD extends ActivityServiceBase
{
	/**
	 * Request whose credit entries array drives both validation and executeImpl; a null value is
	 * rejected in validateServiceInput.
	 */
	protected CreateInvoiceLevelCreditPHDInput	createInvoiceLevelCreditPHDInput;
	protected CreateInvoiceLevelCreditPHDOutput	createInvoiceLevelCreditPHDOutput;

	/**
	 * @return Returns the createInvoiceLevelCreditPHDInput.
	 */
	public CreateInvoiceLevelCreditPHDInput getCreateInvoiceLevelCreditPHDInput()
	{
		return createInvoiceLevelCreditPHDInput;
	}

	/**
	 * @param createInvoiceLevelCreditPHDInput
	 *            The createInvoiceLevelCreditPHDInput to set.
	 */
	public void setCreateInvoiceLevelCreditPHDInput(CreateInvoiceLevelCreditPHDInput createInvoiceLevelCreditPHDInput)
	{
		this.createInvoiceLevelCreditPHDInput = createInvoiceLevelCreditPHDInput;
	}

	/**
	 * @return Returns the createInvoiceLevelCreditPHDOutput.
	 */
	public CreateInvoiceLevelCreditPHDOutput getCreateInvoiceLevelCreditPHDOutput()
	{
		return createInvoiceLevelCreditPHDOutput;
	}

	/**
	 * @param createInvoiceLevelCreditPHDOutput
	 *            The createInvoiceLevelCreditPHDOutput to set.
	 */
	public void setCreateInvoiceLevelCreditPHDOutput(
			CreateInvoiceLevelCreditPHDOutput createInvoiceLevelCreditPHDOutput)
	{
		this.createInvoiceLevelCreditPHDOutput = createInvoiceLevelCreditPHDOutput;
	}

	/**
	 * Input Mapping - Does the Validation of the input
	 * 
	 * @throws CihBaseException
	 */
	protected void inputMapping() throws CihBaseException
	{
		// Validate the input
		validateServiceInput();
	}

	/**
	 * This method validates the values from the input. @throws
	 * InvalidUsageException
	 */
	private void validateServiceInput() throws InvalidUsageException
	{
		// Check if request is present or not
		if (null == this.createInvoiceLevelCreditPHDInput)
		{
			// Rejecting a null request here is what lets executeImpl dereference the input
			// directly.
			throw new InvalidUsageException("Input is null");
		}

		// Check each element of the Request array holds valid values
		for (int i = 0; i < createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1().length; i++)
		{
			// Check Invoice ID
			if (createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1()[i].getInvoiceIDX1() <= 0)
			{
				throw new InvalidUsageException("InvoiceID for " + i + " element is null");
			}

			// Check Account ID
			if (null == createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1()[i].getAccountIDX1()
					|| createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1()[i].getAccountIDX1().trim()
							.length() == 0)
			{
				// Account IDs that are null or blank after trimming fail; executeImpl later parses
				// them with Long.parseLong, so a non-numeric value passes here but fails there
				// inside the transaction.
				throw new InvalidUsageException("AccountId for " + i + " element is null");
			}

			// Check AmountX1
			if (createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1()[i].getAmountX1() < 0.0)
			{
				// Only strictly negative amounts fail; zero is accepted.
				throw new InvalidUsageException("Amount for " + i + " element is negative");
			}
			
			// Check OrderActionId
			if (null == createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1()[i].getOrderActionIDX1()
					|| null == createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1()[i].getOrderActionIDX1()
							.getOrderActionID()
					|| createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1()[i].getOrderActionIDX1()
							.getOrderActionID().trim().length() == 0)
			{
				// The order action ID is required because executeImpl resolves it to an OMS master
				// ID to find the order action to update.
				throw new InvalidUsageException("OrderActionId for " + i + " element is null");
			}
		}
	}

	/**
	 * Creates the invoice level credits and updates the matching order actions
	 * 
	 * @return ErrorCode
	 * @throws CihBaseException
	 */
	protected ErrorCode executeImpl() throws CihBaseException
	{
		// Holds first the startTransaction result and then each AR call result.
		ErrorCode status = null;
		// Set to false only in the catch block, so the finally ends the transaction without commit
		// exactly when an exception escapes.
		boolean commit = true;
		// Guards endTransaction so it is not called when startTransaction failed or an exception
		// came before it.
		boolean transactionStarted = false;

		try
		{
			// Get the different invoice ids from the data structure
			CreateInvoiceLevelCreditPHD[] invoiceIdArr = new CreateInvoiceLevelCreditPHD[createInvoiceLevelCreditPHDInput
					.getCreateInvoiceLevelCreditsX1().length];

			// Number of distinct invoices found; only the first diffInvoiceNum slots of
			// invoiceIdArr, which is sized to the input length as an upper bound, are filled.
			int diffInvoiceNum = 0;
			boolean found = false;

			// Groups entries by invoice ID, summing amounts. Example: (10, "5", 20.0), (11, "5",
			// 5.0), (10, "5", 30.0) yields slots [10 with 50.0, 11 with 5.0] and diffInvoiceNum 2.
			for (int i = 0; i < createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1().length; i++)
			{
				found = false;
				for (int j = 0; j < diffInvoiceNum; j++)
				{
					if (invoiceIdArr[j].getInvoiceIDX1() == createInvoiceLevelCreditPHDInput
							.getCreateInvoiceLevelCreditsX1()[i].getInvoiceIDX1())
					{
						// Accounts are compared as strings, so "5" and "05" count as different. A
						// mismatch on the same invoice throws, and the catch wraps it.
						if (!invoiceIdArr[j].getAccountIDX1().equals(
								createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1()[i].getAccountIDX1()))
						{
							IlMessage msg = new IlMessage(3009);
							throw new InvalidUsageException(msg.getMsgText());
						}
						invoiceIdArr[j].setAmountX1(invoiceIdArr[j].getAmountX1()
								+ createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1()[i].getAmountX1());
						found = true;
					}
				}
				if (!found)
				{
					// A new slot keeps only the invoice, account and amount; the order action IDs
					// stay in the input and are found again by invoice ID later.
					invoiceIdArr[diffInvoiceNum] = new CreateInvoiceLevelCreditPHD();
					invoiceIdArr[diffInvoiceNum].setInvoiceIDX1(createInvoiceLevelCreditPHDInput
							.getCreateInvoiceLevelCreditsX1()[i].getInvoiceIDX1());
					invoiceIdArr[diffInvoiceNum].setAccountIDX1(createInvoiceLevelCreditPHDInput
							.getCreateInvoiceLevelCreditsX1()[i].getAccountIDX1());
					invoiceIdArr[diffInvoiceNum].setAmountX1(createInvoiceLevelCreditPHDInput
							.getCreateInvoiceLevelCreditsX1()[i].getAmountX1());
					diffInvoiceNum++;
				}
			}

			// The activity is checked before the transaction starts, so a wrong activity throws
			// with transactionStarted still false.
			Activity curActivity = IlSession.getSession().getActivityVal();

			if (!(curActivity instanceof DistributePayments))
			{
				throw new InvalidUsageException(this.getClass().getName());
			}

			// On a failed start the method returns errorCN directly; the finally then skips
			// endTransaction.
			status = IlSession.startTransaction();
			if (status != ErrorCode.successCN)
			{
				return ErrorCode.errorCN;
			}
			transactionStarted = true;

			OmOrderActionPHD orderAction = null;

			// One credit is created per distinct invoice, using the summed amount.
			for (int i = 0; i < diffInvoiceNum; i++)
			{
				InvoiceLevelCreditPHD invoiceLevelCreditObj = new InvoiceLevelCreditPHD();

				invoiceLevelCreditObj.setInvoiceId(invoiceIdArr[i].getInvoiceIDX1());
				invoiceLevelCreditObj.setAmount(invoiceIdArr[i].getAmountX1());
				// A NumberFormatException here is caught below and wrapped, ending the transaction
				// without commit.
				invoiceLevelCreditObj.setAccountId(Long.parseLong(invoiceIdArr[i].getAccountIDX1()));

				// A non-success status throws message 3009, so credits created earlier in this
				// loop share the uncommitted transaction.
				status = ArInterfacePHD.getArInstance().createInvoiceLevelCreditService(invoiceLevelCreditObj);

				if (status != ErrorCode.successCN)
				{
					IlMessage msg = new IlMessage(3009);
					throw new InvalidUsageException(msg.getMsgText());
				}

				String omsMasterId = null;
				// Second pass over the raw entries. Each order action on this invoice gets the
				// shared credit ID but its own entry amount, not the merged total. Example:
				// entries of 20.0 and 30.0 on invoice 10 produce one credit of 50.0, and the two
				// order actions receive 20.0 and 30.0.
				for (int j = 0; j < createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1().length; j++)
				{
					if (invoiceIdArr[i].getInvoiceIDX1() == createInvoiceLevelCreditPHDInput
							.getCreateInvoiceLevelCreditsX1()[j].getInvoiceIDX1())
					{
						OmOrderActionHolder omOaHolder = null;

						String orderActionRefId = createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1()[j]
								.getOrderActionIDX1().getOrderActionID();

						omsMasterId = EntityIDBaseAssist
								.getOMSMasterId(createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1()[j]
										.getOrderActionIDX1());

						// An unresolvable order action reference throws message 163 naming the
						// reference; the catch rewraps it as InvalidUsageException.
						if (null == omsMasterId)
						{
							IlMessage msg = new IlMessage(163, orderActionRefId);
							throw new IllegalEntityStateException(msg.getMsgText());
						}

						// Searches the activity's charges-for-distribution values for the order
						// action whose order unit ID equals the resolved master ID.
						Iterator it = ((DistributePaymentsPHD) curActivity).getCharges4Distribution().values()
								.iterator();
						while (it.hasNext())
						{
							OrderActionChargesDistributionPHD oacd = (OrderActionChargesDistributionPHD) it.next();
							OmOrderActionPHD oa = (OmOrderActionPHD) oacd.getOrderAction();
							// Only the first match is updated because of the break; if nothing
							// matches, the entry changes no order action.
							if (oa.getOrderUnitIdVal().equals(omsMasterId))
							{
								oa.setInvoiceId(createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1()[j]
										.getInvoiceIDX1());
								oa
										.setAccountId(Long
												.parseLong(createInvoiceLevelCreditPHDInput
														.getCreateInvoiceLevelCreditsX1()[j].getAccountIDX1()));
								oa.setAmount(createInvoiceLevelCreditPHDInput.getCreateInvoiceLevelCreditsX1()[j]
										.getAmountX1());
								// The credit ID is read back from the object passed to the AR call
								// and stored on both the order action and its distribution entry.
								oa.setCreditId(invoiceLevelCreditObj.getCreditId());
								oacd.setCreditId(invoiceLevelCreditObj.getCreditId());
								((DistributePaymentsPHD) curActivity).removeImmediatePayers(oa);
								break;
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Every failure, including the InvalidUsageExceptions thrown above, is pushed to the
			// session message stack and then wrapped.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			commit = false;
			throw new InvalidUsageException(e);
		}
		finally
		{
			// Does the endTransaction depending on the commit flag
			if (transactionStarted)
			{
				// Commits only when no exception reached the catch block.
				IlSession.endTransaction(commit);
			}
		}

		return ErrorCode.successCN;
	}

	@Override
	protected Object outputMapping() throws CihBaseException
	{
		return null;
	}

}
