/*
 * Customizes generic order-management hooks for assignments and provisioning. The overdue hook
 * first runs the base hook, then uses oGenericProcessing to decide whether generic overdue
 * handling applies, and disarms the alarms of the whole process when the order was previously a
 * proposal. Provisioning toward AAM depends on an offer-level item mapping. Team assignment falls
 * back to a fixed team for MASS-owned orders.
 */
package mellano.oms.phd.oshooks;

import mellano.bpm.Alarm;
import mellano.bpm.AlarmInst;
import mellano.bpm.ProcInst;
import mellano.bpm.ProcInstManagerFactory;
import mellano.bpm.StepInst;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.AssignmentHolder;
import mellano.oms.ahi.BaseHolder;
import mellano.oms.alcore.OverdueType;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlExceptionHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.oshooks.AlHook;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.phd.aamintegration.config.ItemMappingConfiguration;
import mellano.oms.phd.aamintegration.initializer.AAMMappingConfiguration;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class AlHookPHD extends AlHook
{
	/**
	 * Compared with the order's organization owner id in _mGetAssignmentTeam. massTeam is the team
	 * name used when the base hook yields no team.
	 */
	protected static final String mass = "MASS";
	protected static final String massTeam = "Mass Ordering";
	
	/**
	 * Returns errorCN for any null argument, or after an exception, which is pushed as message
	 * 3009 on the session message stack. Any non-success result of the base hook passes through
	 * unchanged. An expired proposal-mode order sets generic processing true. Otherwise any alarm
	 * targeting the step sets it true, except when the previous mode was a proposal: then alarms
	 * are disarmed and it is set false.
	 */
	@Override
	public ErrorCode _mProcessAssignmentInOverdue(OverdueType iOverdueType,
			AssignmentHolder io_assignment, BooleanHolder oGenericProcessing)
	{
		try
		{
			if (iOverdueType == null || io_assignment == null || oGenericProcessing == null) 
				return ErrorCode.errorCN;
			Assignment asmt = io_assignment.value;
			OmOrder ord = asmt.getOrderActionVal().getOrderVal(false);
	
			boolean isOvedueRequired = false;
			ErrorCode retVal = super._mProcessAssignmentInOverdue(iOverdueType,
					io_assignment, oGenericProcessing);
			if (retVal != ErrorCode.successCN){
				return retVal;
			}
			if (DynOrderModeTP.PR.equals(ord.getOrderModeVal())
					&& ord.doIsProposalExpired()) {
				isOvedueRequired = true;
			} else {
				Alarm[] alarms = asmt.getStepVal().getAlarmsTargetingMe();
				if (alarms != null && alarms.length > 0) {
					isOvedueRequired = true;
					if (DynOrderModeTP.PR.equals(ord.getPreviousModeVal())) { // order was previously a proposal: disarm all alarms of the process
						// The traversal covers every step of the process instance, so alarms on
						// all steps lose their due date, not only those on this assignment's step.
						ProcInst iProcInst = ProcInstManagerFactory.get().getProcInst(asmt.getOrderActionVal().getProcessInstanceId());
						Collection colStepInst = ProcInstManagerFactory.get().createProcInstTraversal( iProcInst ).getAllStepInsts();
						disarmAlarms(colStepInst);
						isOvedueRequired = false;
						}
				}
			}
			if (isOvedueRequired) {
				oGenericProcessing.value = true;
			} else {
				oGenericProcessing.value = false;
			}
			return ErrorCode.successCN;
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	} // end of function

	/**
	 * Clears the due date of each alarm instance targeting each step. The casts assume the
	 * collection holds StepInst and the lists hold AlarmInst.
	 */
	void disarmAlarms(Collection<StepInst> iListStepInst){
		 Iterator iterator = iListStepInst.iterator();
		 while ( iterator.hasNext() )
		 	{
   			 StepInst si = (StepInst) iterator.next();
   			 List alarmInstsTargetingMe = si.getAlarmInstsTargetingMe();
   			 for(int i = 0; i < alarmInstsTargetingMe.size(); i++){
				   AlarmInst alarmInst = (AlarmInst)alarmInstsTargetingMe.get(i);
				   alarmInst.setDueDate(null);
				   }
		 	}		 
		 }
	
	/**
	 * Only the AAM system is decided here; every other system goes to the base hook. A non-null
	 * mapping for the item's caption and version id means provisioning is required.
	 * fulfillmentSystem must be non-null, since equals is called on it.
	 */
	@Override
	protected boolean _isProvisioningRequired (PcCatalogItem item, String fulfillmentSystem) 
	{
		if (!fulfillmentSystem.equals("AAM"))
		{
			return super._isProvisioningRequired(item, fulfillmentSystem);
		}
		
		// check is offer-level mapping exists in AAM Integration. If so provision is required. 
		ItemMappingConfiguration itemMappingConfig = AAMMappingConfiguration.getInstance().getItemMappingConfiguration(
                item.getCaptionVal(), item.getVersionIdVal());
		if (itemMappingConfig != null)
		{
			return true;
		}
		else 
		{
			return false;
		}									
	}
	
	/**
	 * The base hook's status is returned as is. The fallback team is set only when the team is
	 * empty and the owner organization id equals MASS exactly.
	 */
	@Override
    public ErrorCode _mGetAssignmentTeam(final OmOrderAction iOrderAction, final String iRoleId, final IlSession iOwnerSession, final List iUserPrivileges, final StringHolder oTeam) {
        ErrorCode retStatus = super._mGetAssignmentTeam(iOrderAction, iRoleId, iOwnerSession, iUserPrivileges, oTeam);
        if (Utils.isNullOrEmpty(oTeam.value) && iOrderAction.getorder().getOrganizationOwnerIdVal().equals(mass)) {
            oTeam.value = massTeam;
        }
        return retStatus;
    }
	
	/**
	 * Only when the static assignment type equals T are the order action and assignment fetched,
	 * and a failed fetch returns errorCN. The assignment's team is then set to the order action's
	 * owner organization id. Every successful path prefixes the message parameters, so name X and
	 * parameters a give X - a.
	 */
	public ErrorCode _mCustomizeNegotiableException(final IlExceptionHolder ioException, final BaseHolder ioActivity, final StringHolder ioMsgParams,
            final String iMsgName) {
		try {
			OmOrderAction orderAction = null;
			Assignment assignment = null;
			String team = null;
            if (OmOrderAction.assignmentType.equals("T")) {
                OmOrderActionHolder orderActionH = new OmOrderActionHolder(orderAction);
                if (ioActivity.value.getOrderAction(orderActionH) != ErrorCode.successCN) {
                	orderAction = orderActionH.value;
                    return ErrorCode.errorCN;
                }
                orderAction = orderActionH.value;
                AssignmentHolder assignmentH = new AssignmentHolder(assignment);
                if (ioActivity.value.getAssignment(assignmentH) != ErrorCode.successCN) {
                	assignment = assignmentH.value;
                    return ErrorCode.errorCN;
                }
				assignment = assignmentH.value;
                if(null != orderAction){
					team = orderAction.getOrganizationOwnerIdVal();
                }
                assignment.setTeamVal(team);
            }
            ioMsgParams.value = iMsgName + " - " + ioMsgParams.value;
            return ErrorCode.successCN;
        }
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
    }
	
	
}// end of class.
