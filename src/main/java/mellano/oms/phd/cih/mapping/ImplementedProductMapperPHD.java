/*
 * Appends one more user action, CM from OrderOperationPHDTP with its label in the session locale,
 * to the list the base mapper returns for an order.
 */
package mellano.oms.phd.cih.mapping;

import mellano.oms.cih.mapping.ImplementedProductMapper;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.phd.infra.domains.OrderOperationPHDTP;

import com.mellano.cih.common.datatypes.OrderUserAction;
import com.mellano.cih.services.oms.rvt.domain.OrderUserActionRVT;

import java.util.List;

public class ImplementedProductMapperPHD extends ImplementedProductMapper
{
	@Override
	public List getOrderUserActions(OmOrder i_omsOrder)
	{
		List actionList =  super.getOrderUserActions(i_omsOrder);
			
		OrderUserAction action = new OrderUserAction();
		action.setAction(new OrderUserActionRVT(OrderOperationPHDTP.CM.getCode(), 
				OrderOperationPHDTP.CM.getDecode(IlSession.getSession().getLocale())));
		// The action is allowed only for active orders whose mode counts as a proposal type, and
		// multiple use is not allowed.
		action.setAllowed(OmOrder.isTypeOfProposal(i_omsOrder.getOrderModeVal())
				&& i_omsOrder.getIsActiveVal() == BooleanValTP.TRUE);
		action.setMultipleAllowed(false);
		actionList.add(action);

		return actionList;
	}
}
