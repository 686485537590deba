/*
 * Prepares a change-status mass request. It looks up a MassChangeStatusData record by the status
 * code in the details, and that record supplies the order action type the base uses to check
 * reason codes. validate rejects the request when no record was found for the code; otherwise it
 * runs the base checks.
 */
package mellano.oms.mass;

import mellano.oms.infra.Factory;
import mellano.oms.phd.mass.MassChangeStatusData;

public class ChangeStatusMassPreProcessor implements MassPreProcessor
{
	protected MassChangeStatusData mData = null;
	protected MassPreProcessorBase mBasePreProcessor = null;
	/**
	 * Kept so validate can quote the submitted code in its error message, even when the lookup
	 * failed.
	 */
	protected String mChangeStatusCode = null;


	public ChangeStatusMassPreProcessor()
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

		// The base pre-processor is only initialized for change status details
		if (details instanceof ChangeStatusDetails)
		{
			// Any other details type leaves mData null, so validate later reports the code as
			// invalid.
			ChangeStatusDetails csDetails = (ChangeStatusDetails)details;

			mChangeStatusCode = csDetails.getChangeStatusCodeX1();
			mData = MassChangeStatusData.getMassChangeStatusDataByCode(mChangeStatusCode);
			mBasePreProcessor.init(header, details);
			if (mData != null)
				mBasePreProcessor.setActionType(mData.getActionType());
		}
	}


	@Override
    public Object process(MassRequestLine line)
	{
		return mBasePreProcessor.process(line);
	}

	@Override
    public MassResult validate()
	{
		MassResult mr = null;
		if (mData == null)
		{
			String error = "Change Status Code '" + mChangeStatusCode + "' is invalid";
			// createError does not read base state, so this works even when the base was never
			// initialized.
			mr = mBasePreProcessor.createError(error);
			return mr;
		}

		return mBasePreProcessor.validate();
	}

}
