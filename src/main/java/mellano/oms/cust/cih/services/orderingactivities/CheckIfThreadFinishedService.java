/*
 * Reports whether the parent sync activity has finished its serviceability check. inputMapping and
 * executeImpl do nothing, and executeImpl always returns successCN. outputMapping takes the
 * current session activity, moves to its parent sync activity and copies that activity's
 * serviceability-finished flag into a new output. The context, mask and thread-finished fields are
 * only stored and read through accessors.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.cih.services.orderingactivities.AbstractProductConfigurationService;
import mellano.oms.cust.osact.foundation.NegotiateProductConfigurationSyncImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;

import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.CheckIfThreadFinishedOutput;

public class CheckIfThreadFinishedService extends AbstractProductConfigurationService
{

	protected CheckIfThreadFinishedOutput m_CheckIfThreadFinishedOutput;

	/**
	 * Only exposed through accessors; outputMapping takes the finished flag from the parent
	 * activity, not from this field.
	 */
	protected boolean m_isThreadFinished;

	protected ApplicationContext m_ApplicationContext;

	protected OrderingContext m_OrderingContext;

	protected MaskInfo m_MaskInfo;

    @Override
	protected void inputMapping() throws CihBaseException
	{
	}

	protected ErrorCode executeImpl() throws InvalidUsageException
	{
		return ErrorCode.successCN;
	}

	@Override
	protected Object outputMapping() throws CihBaseException
	{
		// A fresh output is built on every mapping call, so one set earlier through the setter is
		// replaced.
		m_CheckIfThreadFinishedOutput = new CheckIfThreadFinishedOutput();
		super.outputMapping();
		
		// Both the session activity and its parent must be NegotiateProductConfigurationSyncImpl,
		// or the casts throw ClassCastException.
		NegotiateProductConfigurationSyncImpl activity =
			(NegotiateProductConfigurationSyncImpl) IlSession.getSession().getActivityVal();
		
		NegotiateProductConfigurationSyncImpl parentActivity=(NegotiateProductConfigurationSyncImpl) activity
		.getParentSyncActivity();
		m_CheckIfThreadFinishedOutput.setIsThreadFinshedX9(parentActivity.isM_checkServiceabilityFinished());
		
		return m_CheckIfThreadFinishedOutput;
	}


	public ApplicationContext getApplicationContext()
	{
		return m_ApplicationContext;
	}

	public void setApplicationContext(ApplicationContext context)
	{
		m_ApplicationContext = context;
	}

	public CheckIfThreadFinishedOutput getCheckIfThreadFinishedOutput()
	{
		return m_CheckIfThreadFinishedOutput;
	}

	public void setCheckIfThreadFinishedOutput(CheckIfThreadFinishedOutput output)
	{
		m_CheckIfThreadFinishedOutput = output;
	}

	public MaskInfo getMaskInfo()
	{
		return m_MaskInfo;
	}

	public void setMaskInfo(MaskInfo info)
	{
		m_MaskInfo = info;
	}

	/**
	 * @return OrderingContext
	 */
	public OrderingContext getOrderingContext()
	{
		return m_OrderingContext;
	}

	public void setOrderingContext(OrderingContext orderingContext)
	{
		this.m_OrderingContext = orderingContext;
	}


	public boolean isM_isThreadFinished()
	{
		return m_isThreadFinished;
	}

	public void setM_isThreadFinished(boolean threadFinished)
	{
		m_isThreadFinished = threadFinished;
	}

}
