/*
 * Abstract return-equipment service class that keeps an equipment AP id and exposes the order
 * actions carried by its ReturnEquipmentRequest. The order action list is built lazily on first
 * access and then cached in the inherited field, so later calls return the same list. Its default
 * action type is RD.
 */
package mellano.oms.cust.equipment.ics;

import mellano.epi.util.TypedList;
import mellano.oms.cih.services.ics.CihAssignedProductServiceCls;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.omsinterface.OrderActionRequest;
import mellano.oms.omsinterface.ReturnEquipmentRequest;

import java.util.Collection;
import java.util.List;

public abstract class CihIcsReturnEquipmentServiceCls
  extends        CihAssignedProductServiceCls
  /*[ CLASS_HDR_CODE_BEGIN ]*/
 /* *************************************************************************

	Purpose	Class code for CIH ICS Return Equipment service

************************************************************************* */
{
  /*[ CLASS_HDR_CODE_END ]*/
  /*[ FIELD_NAMES ]*/
  /********************************************
   * Field for ICS EquipmentId
   ********************************************/
  private    String    eqpApId;

  /*[ FIELD_FUNCTIONS ]*/
  /********************************************
   * get method for eqpApId
   ********************************************/
  public     String    getEqpApId()
  {
    return eqpApId;
  }
  
  /********************************************
   * set method for eqpApId
   * @param eqpApId -> the new value for the field
   ********************************************/
  public     void      setEqpApId( String eqpApId )
  {
    this.eqpApId = eqpApId;
  }

  /*[ IMPLEMENTATION_ORDER_ACTION ]*/
  public List getOrderActionRequestElements() {
	    // The list is built only once; after that the cached list is returned even if the request
	    // element changes.
	    if (orderActionRequestElements == null) {
	      orderActionRequestElements = new TypedList(OrderActionRequest.class);
	      // Precondition: the request element must be a ReturnEquipmentRequest, or the cast throws
	      // ClassCastException.
	      ReturnEquipmentRequest request = (ReturnEquipmentRequest)getRequestElement();
	      Collection orderActionRequest = request.getOrderActionRequest();
	      // A null collection from the request leaves an empty list rather than null, so callers
	      // can iterate without a null check.
	      if (orderActionRequest != null) {
	        orderActionRequestElements.addAll(orderActionRequest);
	      }
	    }
	    return orderActionRequestElements;
	  }
  
  public ActionTypeTP.ActionType getDefaultActionType() {
	    return ActionTypeTPImpl.RD;
	  }

}
