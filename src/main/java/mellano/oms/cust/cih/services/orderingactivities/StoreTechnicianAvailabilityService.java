/*
 * Reserves a technician appointment for a work order through the appointment interface and reports
 * the outcome. The steps must run in the order inputMapping, executeImpl, outputMapping, as test
 * does, because each one reads fields that the step before it sets. inputMapping validates the
 * request and converts the work order and screen constants into wo and constants. executeImpl
 * first rejects sales amends whose products carry order actions outside the synced list, then
 * calls reserveAppointment and stores the result in resp. outputMapping builds the output status
 * from resp and returns the converted work order.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.ndd.DateTimeHelper;
import mellano.oms.cust.ndd.NDDCommonVariables;
import mellano.oms.cust.ndd.NDDFilter;
import mellano.oms.cust.ndd.ProductAppointmentDetails;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.connector.AppointmentInterface;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.StoreTechnicianAvailabilityInput;
import com.mellano.cih.services.orderingactivities.lib.StoreTechnicianAvailabilityOutput;
import com.mellano.cih.services.orderingactivities.lib.WorkOrder;

import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * The Class StoreTechnicianAvailabilityService.
 */
public class StoreTechnicianAvailabilityService extends CihStatelessServiceBase {

    /** The request. */
    private StoreTechnicianAvailabilityInput request;
    
    /** The response. */
    private StoreTechnicianAvailabilityOutput response;
    
    /** The wo. */
    private WorkOrderDetails wo;
    
    /** The Constant extSystemName. */
    public static final String extSystemName = "WOM";
    
    /** The constants. */
    private NDDCommonVariables constants;
    
    /** The resp. */
    private WOMStatus resp = null;

    /*
     * (non-Javadoc)
     * 
     * @see mellano.oms.cih.services.base.CihServiceBase#inputMapping()
     */
    protected void inputMapping() throws CihBaseException {

        // validateInput sets wo, so it must run before the null check below; it throws itself when
        // the request or its work order is missing.
        validateInput();
        // wo can still be null here if the converter returns null for the given work order.
        if (wo == null) {
            throw new CihBaseException("WorkOrder entity is empty");
        }
        // Every later step reads the flags on constants without a null check, so a missing
        // constants object is rejected here.
        constants = NDDFilter.convertConstantsToVariables(request.getConst());
        if (constants == null) {
            throw new CihBaseException("NDDScreenConstant missing in request");
        }
        // For an amend that is not a sales flow, the current work order id is copied into the
        // previous work order id before the reservation is made.
        if (!constants.getIsSales() && constants.getIsAmend()) {
            wo.setPreviousWorkOrderID(wo.getWorkOrderId());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see mellano.oms.cih.services.base.CihServiceBase#validateInput()
     */
    protected void validateInput() throws CihBaseException {
        if (request == null) {
            throw new CihBaseException("Request empty");
        }

        WorkOrder woAdt = request.getWorkOrder();
        if (woAdt == null) {
            throw new CihBaseException("WorkOrder empty");
        }
        // The GUI installation date is built from the appointment date and time and set on the
        // input work order before it is converted to the entity.
        woAdt.setInstallationDateGUI(DateTimeHelper.getInstallationDateGUI(woAdt.getAppointmentDate(), woAdt.getAppointmentTime()));
        wo = NDDFilter.convertWorkOrderAdtToEntity(woAdt);
    }

    /*
     * (non-Javadoc)
     * 
     * @see mellano.oms.cih.services.base.CihServiceBase#executeImpl()
     */
    protected ErrorCode executeImpl() throws CihBaseException {
        try {
            // A failed amend check ends here with its message already pushed, so no reservation is
            // attempted and resp stays null.
            ErrorCode status = checkAllOAsAmended();
            if (status != ErrorCode.successCN) {
                return status;
            }

            AppointmentInterface inter = AppointmentInterface.getInstance();
            // resp is kept in a field because outputMapping decides the reported status from it.
            resp = inter.reserveAppointment(wo, constants);
           
            if (!resp.getStatus()) {
            	// On a failed reservation, the description of the work order error is passed as
            	// the message argument and the method returns an error code.
            	String errorCode = resp.getWorkOrderError().getErrorDesc();
            	IlMessage msg = new IlMessage(MsgImpl.ReserveAppointmentAPIFailedCN,errorCode);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
            return ErrorCode.successCN;
        } catch (Exception e) {

            // Any exception from the steps above becomes a generic free-text message and an error
            // code, so it does not propagate to the caller.
            IlMessage msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN, "Exception occured");
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * Check all o as amended.
     * 
     * @return the error code
     */
    private ErrorCode checkAllOAsAmended() {
        // Only sales amends are checked, and every product's order action id must appear in the
        // synced order actions. Ids that are missing are joined with commas: products OA1, OA2 and
        // OA3 with synced [OA2] give "OA1,OA3", pushed in one message together with the work order
        // id.
        if (constants.getIsAmend() && constants.getIsSales()) {
            List<String> oas = constants.getSyncOrderActions();
            List<ProductAppointmentDetails> prods = wo.getProductDetails();
            // When there are no products there is nothing to check, so the amend passes.
            if (prods == null || prods.isEmpty()) {
                return ErrorCode.successCN;
            }
            StringBuffer amendOAs = new StringBuffer();
            for (ProductAppointmentDetails prod : prods) {
                String oaId = prod.getOrderActionId();
                if (!oas.contains(oaId)) {
                    // The comma goes only between ids and never before the first one.
                    if (amendOAs.length() == 0) {
                        amendOAs.append(oaId);
                    } else {
                        amendOAs.append(",");
                        amendOAs.append(oaId);
                    }
                }
            }
            if (amendOAs.length() > 0) {
                IlMessage msg = new IlMessage(MsgImpl.ReserveAmendIncludedCN, wo.getWorkOrderId(), amendOAs.toString());
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
        }
        return ErrorCode.successCN;
    }

    /*
     * (non-Javadoc)
     * 
     * @see mellano.oms.cih.services.base.CihServiceBase#outputMapping()
     */
    @Override
    protected Object outputMapping() throws CihBaseException {

        response = new StoreTechnicianAvailabilityOutput();
        // resp is null when the amend check failed or an exception was thrown before reservation,
        // so both cases report an error along with the validation feedback messages.
        if (resp == null || !resp.getStatus()) {
            response.setValidationMessagesX9(getValidationFeedback().getMessages());
            response.setStatus(ErrorCode.errorCN.toString());
        } else {
            response.setStatus(ErrorCode.successCN.toString());
        }
        // The work order is converted back and returned in both the success case and the error
        // case.
        response.setWorkOrder(NDDFilter.convertWorkOrderEntityToADT(wo));
        return response;
    }

    /**
     * Gets the request.
     * 
     * @return the request
     */
    public StoreTechnicianAvailabilityInput getRequest() {
        return request;
    }

    /**
     * Sets the request.
     * 
     * @param request
     *            the new request
     */
    public void setRequest(StoreTechnicianAvailabilityInput request) {
        this.request = request;
    }

    /**
     * Gets the response.
     * 
     * @return the response
     */
    public StoreTechnicianAvailabilityOutput getResponse() {
        return response;
    }
    
    /**
     * Gets the response.
     * 
     * @return the response
     */
    public StoreTechnicianAvailabilityOutput getStoreTechnicianAvailabilityOutput() {
		// Returns the same field as getResponse.
		return response;
	}
	

    /**
     * Sets the response.
     * 
     * @param response
     *            the new response
     */
    public void setResponse(StoreTechnicianAvailabilityOutput response) {
        this.response = response;
    }
    
    /**
     * Sets the request.
     * 
     * @param StoreTechnicianAvailabilityInput
     *            the new request
     */
    public void setStoreTechnicianAvailabilityInput(StoreTechnicianAvailabilityInput StoreTechnicianAvailabilityInput) {
		// Delegates to setRequest, so both setters write the same field.
		this.setRequest(StoreTechnicianAvailabilityInput);
	}

	/**
	 * Runs the three steps in their required order and adds any thrown exception to the given list
	 * instead of rethrowing it; the code returned by executeImpl is ignored.
	 */
	public void test(List l) {
		try {
			inputMapping();
			executeImpl();
			outputMapping();
		} catch (Exception e) {
			l.add(e);
		}
	}
}
