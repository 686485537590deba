/*
 * Generates a new external order id through CreateCreditForOrderUtil and returns it. inputMapping
 * does nothing, and executeImpl stores the id and returns errorCN when it is empty. outputMapping
 * wraps whatever id was stored, even an empty one, in a new output object.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.cih.services.order.CreateCreditForOrderUtil;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.ErrorCode;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.order.lib.CreateExternalOrderIdOutput;

/**
 * This class is the CreateExternalOrderID Service. It creates a new external OrderId.
 */
public class CreateExternalOrderIdService extends CihStatelessServiceBase
{
	protected CreateExternalOrderIdOutput m_createExternalOrderIdOutput;
	
	/** external order id  */
	protected String m_externalOrderId;

	@Override
	protected void inputMapping() throws CihBaseException
	{

	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException
	{
		ErrorCode status = ErrorCode.successCN;
		// Stored in the field so that outputMapping, which runs later, can return it.
		m_externalOrderId = CreateCreditForOrderUtil.populateExternalOrderId();

		if (UtilsImpl.getInstance().isEmptyValue(m_externalOrderId))
		{
			status = ErrorCode.errorCN;
		}
		return status;
	}

	@Override
	protected Object outputMapping() throws CihBaseException
	{
		// Built fresh on each call, replacing any output set through the setter.
		m_createExternalOrderIdOutput = new CreateExternalOrderIdOutput();
		m_createExternalOrderIdOutput.setExternalOrderIdX9(m_externalOrderId);

		return m_createExternalOrderIdOutput;

	}

	public CreateExternalOrderIdOutput getCreateExternalOrderIdOutput()
	{
		return this.m_createExternalOrderIdOutput;
	}

	/**
	 * @param createExternalOrderIdOutput
	 */
	public void setCreateExternalOrderIdOutput(CreateExternalOrderIdOutput createExternalOrderIdOutput)
	{
		this.m_createExternalOrderIdOutput = createExternalOrderIdOutput;
	}

}
