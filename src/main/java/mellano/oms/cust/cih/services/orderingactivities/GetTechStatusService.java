/*
 * Reports the technician status for the work order behind an order action. inputMapping turns the
 * incoming order action ID into an OMS master ID. executeImpl loads that order action and asks
 * AppointmentInterface for the status of its work order, or uses "" when it has none.
 * outputMapping wraps the status string in the response. executeImpl turns any exception into a
 * pushed error message and errorCN.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.ndd.connector.AppointmentInterface;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderaction.lib.GetTechStatusInput;
import com.mellano.cih.services.orderaction.lib.GetTechStatusOutput;
import mellano.oms.cust.infra.MsgImpl;

public class GetTechStatusService extends CihStatelessServiceBase {

  private GetTechStatusInput input = null;
  private GetTechStatusOutput output = null;
  private String oaID = null;
  private String status = null;

  @Override
  protected void inputMapping() throws CihBaseException {

    // A missing input object or a missing order action ID is rejected before any lookup.
    if (null == input || null == input.getOrderActionIDX1()) {
      throw new InvalidUsageException("OrderAction ID is empty.");
    }

    oaID = EntityIDBaseAssist.getOMSMasterId(input.getOrderActionIDX1());

  }

  @Override
  protected ErrorCode executeImpl() throws CihBaseException {
    try {
      OmOrderActionImpl oa = (OmOrderActionImpl) OmOrderAction.findAnyOrderActionByID(oaID);
      if (null == oa) {
        // The catch block below catches this exception too, so the caller gets errorCN and the
        // generic "Exception occured" message, not this text.
        throw new CihBaseException("Cannot find OrderAction with ID " + oaID);
      }
      if (null == oa.getWorkOrderId()) {
        // An order action with no work order reports an empty status instead of calling the
        // appointment interface.
        status = "";
      } else {
        status = AppointmentInterface.getInstance().getTechStatus(oa.getWorkOrderId(), false);
      }
      return ErrorCode.successCN;

    } catch (Exception e) {
      IlMessage msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN, "Exception occured");
      IlSession.getSession().getMESSAGE_STACKVal().push(msg);
      return ErrorCode.errorCN;
    }

  }

  @Override
  protected Object outputMapping() throws CihBaseException {
    // A new output is built on every call. If executeImpl failed before setting status, the
    // returned status is null.
    output = new GetTechStatusOutput();
    output.setStatusX1(status);
    return output;
  }

  public GetTechStatusInput getGetTechStatusInput() {
    return input;
  }

  public void setGetTechStatusInput(GetTechStatusInput input) {
    this.input = input;
  }

  public GetTechStatusOutput getGetTechStatusOutput() {
    return output;
  }

  public void setGetTechStatusOutput(GetTechStatusOutput output) {
    this.output = output;
  }
}
