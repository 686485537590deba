package mellano.oms.phd.ocs;

import mellano.oms.infra.ErrorCode;
import mellano.oms.osact.foundation.CreateNewOrder;
import mellano.oms.phd.oem.OmDynAtrContainer;
import mellano.oms.phd.oem.OmOrderUnitInterface;

import java.util.Date;

public abstract class CreateNewOrderPHD extends CreateNewOrder
{

	/**override parent function in order to update dynamic attributes
    *@return error code indicating if the operation succeeded or not
    */
	protected ErrorCode initializeOMOrderMember(String iCustomerId, Date iCurrentDate)
	{
		ErrorCode err = super.initializeOMOrderMember(iCustomerId,iCurrentDate);

		// Mandatory dynamic attributes are created only after base initialization succeeded. The
		// base error code is returned unchanged.
		if (err == ErrorCode.successCN)
		{
			
			OmOrderUnitInterface orderUnit = (OmOrderUnitInterface)getm_omOrder();
			OmDynAtrContainer container = OmDynAtrContainer.New(orderUnit);
			container.createMandatoryAtrs();
		}
		
		return err;
	}	
}
