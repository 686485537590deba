package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.util.params.ListHolder;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.ndd.DateTimeSlotEntity;
import mellano.oms.cust.ndd.NDDCommonVariables;
import mellano.oms.cust.ndd.NDDFilter;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.WorkOrderStatusTp;
import mellano.oms.cust.ndd.connector.AppointmentInterface;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.GetAvailableTimeSlotsInput;
import com.mellano.cih.services.orderingactivities.lib.GetAvailableTimeSlotsOutput;
import com.mellano.cih.services.orderingactivities.lib.WorkOrder;

import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class GetAvailableAppointmentsService extends CihStatelessServiceBase {

    /**
     * The input parameters object
     */
    private GetAvailableTimeSlotsInput request;

    /**
     * The output parameters object
     */
    private GetAvailableTimeSlotsOutput response;
    private WorkOrderDetails wo;
    private NDDCommonVariables constants;

    /**
     * This method maps the input params of the service to an internal representation in the service.
     *
     * @throws CihBaseException
     */
    @Override
    protected void inputMapping() throws CihBaseException {
        // Validation must run first: it rejects a missing request or work order and fills
        // constants, which executeImpl passes on.
        validateInput();
        wo = NDDFilter.convertWorkOrderAdtToEntity(request.getWorkOrder());
        if (wo == null)
            throw new CihBaseException("WorkOrder empty");

    }

    protected void validateInput() throws CihBaseException {
        if (request == null)
            throw new CihBaseException("Request empty");
        WorkOrder woAdt = request.getWorkOrder();
        if (woAdt == null)
            throw new CihBaseException("WorkOrder empty");
        constants = NDDFilter.convertConstantsToVariables(request.getConst());

        if (constants == null)
            throw new CihBaseException("NDDScreenConstant missing in request");

    }

    /**
     * Requests the available appointment time slots for the work order and stores them on it.
     *
     * @return errorCN if the work order is not validated or the request fails, successCN otherwise.
     * @throws CihBaseException
     */
    protected ErrorCode executeImpl() throws CihBaseException {

        IlMessage msg = null;
        try {

            // Work orders still in NW status are refused before any appointment request is made.
            if (WorkOrderStatusTp.NW.getCode().equals(wo.getStatus())) {
                 msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN,"WorkOrders are not validated. Please validate grouping");
                IlSession.getSession().getMESSAGE_STACKVal().push(msg);
                return ErrorCode.errorCN;
            }

            ListHolder dateTimesH = new ListHolder();
            AppointmentInterface inter = AppointmentInterface.getInstance();
            WOMStatus status = inter.requestAvailableAppointment(wo, constants, dateTimesH);
            // If the request reports failure, the work order keeps its existing slots and the
            // method returns errorCN.
            if (status.getStatus()) {
                List<DateTimeSlotEntity> dateTimeSlots = (List<DateTimeSlotEntity>) dateTimesH.value;
                wo.setDateTimeSlots(dateTimeSlots);
                return ErrorCode.successCN;
            }
            return ErrorCode.errorCN;
        } catch (Exception e) {
            msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN,"Exception occured");
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            return ErrorCode.errorCN;
        }


    }

    /**
     * This method maps the internal output params of the service to the output of the service.
     *
     * @throws CihBaseException
     */
    @Override
    protected Object outputMapping() throws CihBaseException {
        // Runs even after errorCN, converting the work order in its current state.
        this.response = new GetAvailableTimeSlotsOutput();
        response.setWorkOrder(NDDFilter.convertWorkOrderEntityToADT(wo));
        return response;
    }

    public GetAvailableTimeSlotsInput getRequest() {
        return request;
    }

    public void setRequest(GetAvailableTimeSlotsInput request) {
        this.request = request;
    }

    public GetAvailableTimeSlotsOutput getResponse() {
        return response;
    }

    /**
     * Alias of getResponse.
     */
    public GetAvailableTimeSlotsOutput getGetAvailableTimeSlotsOutput() {
        return response;
    }

    public void setResponse(GetAvailableTimeSlotsOutput response) {
        this.response = response;
    }

    /**
     * Alias of setRequest.
     */
    public void setGetAvailableTimeSlotsInput(GetAvailableTimeSlotsInput GetAvailableTimeSlotsInput){
        this.setRequest(GetAvailableTimeSlotsInput);
    }




    /**
     * Runs the three phases in order, stops at the first exception and adds it to the given list.
     */
    public void test(List l) {
        try{
            this.inputMapping();
            this.executeImpl();
            this.outputMapping();
        } catch(Exception e) {
            l.add(e);
        }
    }

}
