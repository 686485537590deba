/*
 * After the base class creates order actions, this code gives each new one its dynamic attributes.
 * Amend and cancel order actions copy them from their parent order action, and all others get the
 * mandatory set created. Nothing is added when base creation fails.
 */
package mellano.oms.phd.ocs;

import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.ocs.CreateOrderAction;
import mellano.oms.oem.OmOrderUnitHolder;
import mellano.oms.phd.oem.OmDynAtrContainer;
import mellano.oms.phd.oem.OmOrderActionPHD;

import java.util.Iterator;

public abstract class CreateOrderActionPHD extends CreateOrderAction
{


	/**
	*@param inOABList - list of OrderActionBatch
	* @param io_inoutNewOrderActionList - empty recipient for new order actions
	* @return error code indicating if the operation succeeded or not
	*/
	public ErrorCode doCreateOrderAction(ListSet inOABList , ListSetHolder io_inoutNewOrderActionList)
	{
		ErrorCode err = super.doCreateOrderAction(inOABList,io_inoutNewOrderActionList);

		if (err == ErrorCode.successCN)
		{
			OmDynAtrContainer container = null;
			// The holder's value is the list the base call filled, and each entry is cast to
			// OmOrderActionPHD.
			for (Iterator iter = io_inoutNewOrderActionList.value.iterator(); iter.hasNext();)
			{

				OmOrderActionPHD orderAction =  (OmOrderActionPHD)iter.next();
				// This new container is used only for the mandatory-attribute branch, while amend
				// and cancel use the order action's own container.
				container = OmDynAtrContainer.New(orderAction);
				
				if (orderAction.isAmend()==BooleanValTP.TRUE || orderAction.isCancel()==BooleanValTP.TRUE)
				{
					//Need Copy Dyn Atr from the parent order action
					OmOrderUnitHolder parentOAHolder = new OmOrderUnitHolder();
					// The parent order action comes back through a holder out-parameter.
					orderAction.getParentOrderUnit(parentOAHolder);
					OmOrderActionPHD parentOA = (OmOrderActionPHD)parentOAHolder.value;							
					if (orderAction.isAmend()==BooleanValTP.TRUE)
						orderAction.getDynAtrContainer().copyDynAtrInAmend(parentOA);
					else
						orderAction.getDynAtrContainer().copyDynAtrInCancel(parentOA);
				}
				else
					container.createMandatoryAtrs();
			}
		}
		// The loop never changes err, so the base call's result is returned.
		return err;
	}	

	
}
