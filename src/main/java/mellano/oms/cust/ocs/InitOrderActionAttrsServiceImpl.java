/*
 * Customizes how an order action's starting attributes are set: the default due date, the service
 * required date and the sales channel, each overriding a hook of the inherited service. The due
 * date starts from the order's creation date, or from its mode-change date when the mode changed.
 * A standard interval is applied to that date, and the result is moved to end of day in the
 * product's time zone. One shared instance is built lazily through the factory.
 */
package mellano.oms.cust.ocs;

import mellano.epi.util.StringUtil;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.ocs.InitOrderActionAttrsService;
import mellano.oms.oem.OmOrderAction;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class InitOrderActionAttrsServiceImpl extends InitOrderActionAttrsService {
	/**
	 * Volatile so that a thread reading the field outside the lock sees the fully created
	 * instance.
	 */
	private static volatile InitOrderActionAttrsServiceImpl inst;

	public static InitOrderActionAttrsServiceImpl getInstance() {
		// Only callers that find no instance take the synchronized path, so later calls cost no
		// locking.
		if (inst == null) {
			createInstance();
		}
		return inst;
	}

	private static synchronized void createInstance() {
		// Checked again under the lock so that two threads that both saw null at first still
		// create just one instance.
		if (inst == null) {
			inst = (InitOrderActionAttrsServiceImpl) Factory.CreateAnon(InitOrderActionAttrsServiceImpl.class);
		}
	}

	protected ErrorCode initDefaultDueDate(OmOrderAction orderAction) {
	    Date date = null;
	    
	    if (orderAction.getorder().getPreviousModeVal() != null) { //order mode was changed
	      date = orderAction.getorder().getChangedModeDateVal();
	    } else {
	      date = orderAction.getorder().getCreationDateVal();
	    }

	    DateHolder dH = new DateHolder();
	    // Any failure code from the interval calculation is reported as the generic error code.
	    if (getDueDateByStandardInterval(orderAction, false, dH, date) != ErrorCode.successCN){
	      return ErrorCode.errorCN;
	    }
	    List milestones = orderAction.getOA_MILESTONEsVal();

	    ApTechImpl product = (ApTechImpl) orderAction.getAPITEM_RELVal();
	    String timeZoneId = null;
	    Date newDate = null;

	    if (product != null ) {
	      timeZoneId = product.getTimeZoneIdVal();
	    }

	    // The product's time zone is used only when the order action has a product with a
	    // non-empty zone id; otherwise the default end-of-day conversion applies.
	    if (!StringUtil.isEmptyOrNull(timeZoneId)) {
	      newDate = DateTimeImpl.toEndOfDayWithTimeZone(dH.value, TimeZone.getTimeZone(timeZoneId));
	    } else {
	      newDate = DateTimeImpl.toEndOfDay(dH.value);
	    }

	    //If there is milestone associated with this OA we need to check whether
	    //below due date calculation is correct or not.
	    if (milestones != null && !milestones.isEmpty()) {
	      // A result of 1 means the existing due date is later than the computed one, so the later
	      // date wins. For example, with a computed date on the 10th and an existing due date on
	      // the 12th, the due date becomes the end of the 12th.
	      if (DateTime.compare(orderAction.getDueDateVal(), newDate) == 1) {
	        if (!StringUtil.isEmptyOrNull(timeZoneId)) {
	          newDate = DateTimeImpl.toEndOfDayWithTimeZone(orderAction.getDueDateVal(), TimeZone.getTimeZone(timeZoneId));
	        } else {
	          newDate = DateTimeImpl.toEndOfDay(orderAction.getDueDateVal());
	        }
	      }
	      // With milestones, the result of rescheduling is returned instead of the due date being
	      // set directly.
	      return rescheduleOA(orderAction, newDate);
	    } else {
	      orderAction.setDueDateVal(newDate);
	    }
	    return ErrorCode.successCN;
	  }
  
  protected ErrorCode initSRD(OmOrderAction orderAction, boolean isDuplicatedOrder) {
    //Service Required date is not initialized for duplicated order,
    //for order action without item, or for Move OA
    if (isDuplicatedOrder || orderAction.getAPITEM_RELVal() == null || OaNameGroup.getInstance().isMoveOA(orderAction.getOrderTypeNameVal()))
      return ErrorCode.successCN;

    // In RA mode, a service required date that is already set is kept as it is.
    if( orderAction.getorder().getOrderModeVal() == DynOrderModeTP.RA && orderAction.getServiceRequiredDateVal() != null)
      return ErrorCode.successCN;
    
    
    // The holder is seeded with the current date so that getDefaultSRD can see it. Its value is
    // written back even when an error code is returned.
    DateHolder serviceRequiredDateH = new DateHolder(orderAction.getServiceRequiredDateVal());
    ErrorCode errorCode = getDefaultSRD(orderAction, serviceRequiredDateH);
    orderAction.setServiceRequiredDateVal(serviceRequiredDateH.value);

    return errorCode;    
  }
  
  @Override
  protected ErrorCode initSalesChannel(OmOrderAction orderAction) {
    // Only when the session's channel equals the MS code is it copied onto the order action before
    // the inherited logic runs.
    if(SalesChannelImplTP.MS.getCode().equals(IlSession.getSession().getsalesChannel())){
      orderAction.setSalesChannelVal(IlSession.getSession().getsalesChannel());
    }     
    return super.initSalesChannel(orderAction);
  }
      
}
