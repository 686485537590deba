/*
 * Extends the change-product service so that resume order actions, except CR, are checked before
 * the base execution runs. The check loads the main configuration item and may replace
 * newOrderActionType with a mapped action type, which the superclass then uses. If the item cannot
 * be loaded, execution stops with errorCN and the base logic is never called.
 */
package mellano.oms.cust.apcore;

import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ChangeProductService;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;

import java.util.HashMap;

public class ChangeProductServiceImpl extends ChangeProductService {
	
	protected ErrorCode executeImpl() {
		
		// CR is excluded even when it counts as a resume action, so it goes straight to the base
		// execution.
		if (OaNameGroupPHDImpl.getInst().isResumeOA(newOrderActionType) && newOrderActionType != ActionTypeTPImpl.CR)
		{
			if (handleResumeOrderAction() != ErrorCode.successCN)
			{
				return ErrorCode.errorCN;
			}
			
		}
		
		return super.executeImpl();
		
	}

	protected ErrorCode handleResumeOrderAction()
	{
		// The first entry of ids is taken as the main item's ID, so ids must hold at least one
		// String.
		String mainAPID = (String)this.ids.get(0);
		ErrorCodeHolder errH = new ErrorCodeHolder();
		// Passing the maximum time loads the item's latest state.
		ApItem apItem = ApController.getItemByDate(mainAPID, DateTime.getMaxTime(), errH);
		ErrorCode retCode = errH.value;
		
		if (retCode != ErrorCode.successCN || apItem == null)
		{
			IlMessage msg = new IlMessage(388);
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			return ErrorCode.errorCN;
		}
		else
		{
			// When resuming would not make the product active, the current action code is looked
			// up in the resume map and the action type is replaced with the mapped one. The
			// replacement happens before super.executeImpl reads it.
			if (!ActivityServicesImpl.getInst().isResumingMakingProductActive(apItem, newOrderActionType))
			{
				HashMap<String, String> RE2SU_RE2AC_Map = UtilsImpl.getInstance().getMapForResume2SuspendResume2ActiveActionTypes();
				String resumeAction2ACStr = RE2SU_RE2AC_Map.get(newOrderActionType.getCode());
				newOrderActionType = (ActionTypeTP.ActionType)ActionTypeTP.def.findByCode(resumeAction2ACStr);
			}
			return ErrorCode.successCN;
		}
	}
}
