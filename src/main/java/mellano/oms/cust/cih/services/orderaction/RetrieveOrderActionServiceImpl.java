/*
 * Before delegating to the base output mapping, each helper result is mapped with DataMapper as a
 * check. When that mapping succeeds, the due date and service-required date are converted to end
 * of day in the time zone of the order action's related item. The base output's order actions then
 * receive these converted dates by position. The list of converted dates holds one slot per
 * helper, left null where there is no order action or mapping failed, so its indexes line up with
 * the output array. A mapping failure appends the order unit ID to the service message and adds an
 * invalid-entity entry.
 */
package mellano.oms.cust.cih.services.orderaction;

import mellano.epi.mapping.DataMapper;
import mellano.oms.cih.services.orderaction.RetrieveOrderActionHelper;
import mellano.oms.cih.services.orderaction.RetrieveOrderActionService;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.common.datatypes.InvalidEntity;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderaction.lib.OrderAction;
import com.mellano.cih.services.orderaction.lib.RetrieveOrderActionOutput;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
* SubClass for RetrieveOrderActionService base class.
*/

public class RetrieveOrderActionServiceImpl extends RetrieveOrderActionService{


    /**
    * @throws CihBaseException
    */
    @Override
    protected java.lang.Object outputMapping() throws CihBaseException {

    	//go over all results and convert the dates to the end of day in the item's time zone
    	RetrieveOrderActionHelper orderActiontHelper = null;
    	OrderAction orderAction = null;
    	Iterator it = getRetrieveOrderActionHelperList().iterator();
    	List<Date[]> convertedDates = new ArrayList<Date[]>();
    	while(it.hasNext()){
    		orderActiontHelper = (RetrieveOrderActionHelper) it.next();
    		// A placeholder is added before any check so that slot i always belongs to helper i,
    		// even when that helper is skipped.
    		convertedDates.add(null);
    		if(orderActiontHelper.getOmOrderAction() != null){
    			orderAction = new OrderAction();
    			// The mapped OrderAction is used only to test that mapping succeeds. On failure
    			// the slot stays null and an invalid entity is recorded.
    			if(executeMap(null, orderActiontHelper.getOmOrderAction(), orderAction) == ErrorCode.successCN){
	    			Date dueDate = orderActiontHelper.getOmOrderAction().getDueDateVal();
	    			Date serviceRequiredDate = orderActiontHelper.getOmOrderAction().getServiceRequiredDateVal();
	    			String timeZone = ((ApTechImpl) orderActiontHelper.getOmOrderAction().getAPITEM_REL()).getTimeZoneIdVal();
	    			dueDate = convert(dueDate, timeZone);
	    			serviceRequiredDate = convert(serviceRequiredDate, timeZone);
	    			// This replaces the placeholder just added for the current helper.
	    			convertedDates.set(convertedDates.size() - 1, new Date[] {dueDate, serviceRequiredDate});
    			}
    		}
    	}
        // The returned output is built by the base class, one order action for each result in
        // turn; each converted result's order action takes the converted dates.
        RetrieveOrderActionOutput output = (RetrieveOrderActionOutput) super.outputMapping();
        // Slot i is applied to output order action i, which relies on the base class producing
        // order actions in helper-list order.
        for (int i = 0; i < convertedDates.size(); i++) {
            // Null slots keep the dates the base mapping produced.
            if (convertedDates.get(i) != null) {
                output.getOrderActions()[i].getOrderActionDetails().setDueDate(convertedDates.get(i)[0]);
                output.getOrderActions()[i].getOrderActionDetails().setServiceRequireDate(convertedDates.get(i)[1]);
            }
        }
        return output;
    }

    public static Date convert(Date fromDate, String timeZone)
    {
    	Date idate = null;
		try
		 {
	        // Formatting and reparsing with dd/MM/yyyy drops the time of day, giving midnight of
	        // the same calendar day in the default time zone. For example, 14:30 becomes 00:00.
	        // That value is then moved to end of day in the given zone. TimeZone.getTimeZone falls
	        // back to GMT for an unknown ID.
	        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	        String strDate = sdf.format(fromDate);
	        idate = sdf.parse(strDate);
		    TimeZone tz = TimeZone.getTimeZone(timeZone);
		    idate = DateTimeImpl.toEndOfDayWithTimeZone(idate,tz);
		 }
		 catch ( Exception e )
		 {
		    // On failure, message 3009 is pushed and the method returns null, or returns the
		    // truncated midnight date if the failure happens after parsing. A null input date
		    // fails at the format step.
		    IlMessage msg = new IlMessage(3009, e, true);
		    IlSession.getSession().getMessageStack().push(msg);
		 }
		 return idate;
	}


	/**
	 * A null map name uses the mapping chosen by source and target types. A named map is used
	 * otherwise.
	 */
	private ErrorCode executeMap(String dataMapName, java.lang.Object source, java.lang.Object target)
	{
	    String oaID = null;
	    try
	    {
	      if (dataMapName == null) {
	        DataMapper.map(IlSession.getSession(), source, target);
	      } else {
	        DataMapper.map(IlSession.getSession(), dataMapName, source, target);
	      }
	      return ErrorCode.successCN;
	    } catch (Exception ex) {
	      if ((source instanceof OmOrderAction)) {
	        oaID = ((OmOrderAction)source).getOrderUnitIdVal();
	      }
	      // The order unit ID is recorded only when the source is an OmOrderAction; otherwise the
	      // entity is added without an ID.
	      addInvalidEntityMessage(oaID, "OrderAction", "OrderAction", "OrderAction");
	    }
	    
	    return ErrorCode.errorCN;
	  }
	  
	  private void addInvalidEntityMessage(String orderActionID, String invalidEntityType, String invalidEntityID, String invalidAttribute)
	  {
	    InvalidEntity invalidEntity = new InvalidEntity();
	    if (orderActionID != null) {
	      // Failing IDs build a comma-separated message. For example, "" becomes "OA1", and then
	      // "OA1, OA2".
	      if ("".equals(getMessage())) {
	        setMessage(orderActionID);
	      } else {
	        setMessage(getMessage() + ", " + orderActionID);
	      }
	    }
	    invalidEntity.setInvalidEntityType(invalidEntityType);
	    invalidEntity.setInvalidEntityID(invalidEntityID);
	    invalidEntity.setInvalidAttributes(new String[] { invalidAttribute });
	    getInvalidEntityList().add(invalidEntity);
	  }
}
