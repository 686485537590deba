/*
 * Validates and prepares a change-ownership mass request. A MassPreProcessorBase instance does the
 * shared work. validate first checks that the target customer and target contact exist, and stops
 * at the first failure. Only then does it run the base checks. process delegates straight to the
 * base, which sets the line's keys.
 */
package mellano.oms.mass;

import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.osmediation.Contact;
import mellano.oms.osmediation.MlCustomer;

public class ChangeOwnershipMassPreProcessor implements MassPreProcessor
{
	protected MassPreProcessorBase mBasePreProcessor = null;
	/**
	 * Kept as the ownership-specific view of the details so the target IDs can be read; set by
	 * init.
	 */
	protected ChangeOwnershipDetails mDetails = null;


	public ChangeOwnershipMassPreProcessor()
	{
	}


	@Override
    public void init(MassHeader header, MassDetails details)
	{
		try
		{
			Class<? extends MassPreProcessorBase> creatorClass = Factory.substituteClass(MassPreProcessorBase.class);
			mBasePreProcessor = creatorClass.newInstance();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}

		mBasePreProcessor.init(header, details);
		// The cast assumes details is a ChangeOwnershipDetails; otherwise it throws, after the
		// base has already been initialized.
		mDetails = (ChangeOwnershipDetails)details;
	}


	@Override
    public Object process(MassRequestLine line)
	{
		return mBasePreProcessor.process(line);
	}


	@Override
    public MassResult validate()
	{
		// Customer, then contact, then base checks; the first non-null result is the one returned,
		// so later checks never run after a failure.
		MassResult mr = null;

		mr = validateCustomer();
		if (mr != null)
			return mr;

		mr = validateContact();
		if (mr != null)
			return mr;


		return mBasePreProcessor.validate();
	}


	protected MassResult validateCustomer()
	{
		String customerID = mDetails.getTargetCustomerIDX1();
		MlCustomer cust = MlCustomer.GetCustomerByCustomerId(customerID);
		// A null lookup result means the ID is unknown; the error text comes from the numbered
		// message, filled with the customer ID.
		if (cust == null)
		{
			IlMessage msg = new IlMessage(1000033, customerID);
	        String error=msg.getMsgText();

	        return mBasePreProcessor.createError(error);
		}

		return null;
	}


	protected MassResult validateContact()
	{
		String contactID = mDetails.getTargetContactIDX1();
		Contact

		con =
		Contact.getContactByContactId(contactID);
		// Same pattern as the customer check, using a different message number with the contact
		// ID.
		if (con == null)
		{
			IlMessage msg = new IlMessage(3041, contactID);
            String error=msg.getMsgText();

            return mBasePreProcessor.createError(error);
		}

		return null;
	}

}
