/*
 * Moves a product from one grouped work order to another and then regroups the work orders for the
 * response. inputMapping validates the request and converts its work orders and screen constants
 * into entity form. executeImpl optionally moves a product between work orders, optionally lets
 * AppointmentInterface pick a workforce, and recomputes the group list. outputMapping converts the
 * resulting list back for the reply. workOrderDetails, constants and groupVV are shared fields
 * that each step reads or replaces, so test runs the three steps in that order.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.util.params.ListHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.ndd.GroupNumberTp;
import mellano.oms.cust.ndd.NDDCommonVariables;
import mellano.oms.cust.ndd.NDDFilter;
import mellano.oms.cust.ndd.ProductAppointmentDetails;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.WorkOrderStatusTp;
import mellano.oms.cust.ndd.WorkOrdersInfo;
import mellano.oms.cust.ndd.connector.AppointmentInterface;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.cust.osact.services.ProductSyncDatesService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;

import com.mellano.cih.common.datatypes.ValidValue;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.ChangeGroupSettingsInput;
import com.mellano.cih.services.orderingactivities.lib.ChangeGroupSettingsOutput;
import com.mellano.cih.services.orderingactivities.lib.OrderActionProduct;
import com.mellano.cih.services.orderingactivities.lib.WorkOrder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class ChangeGroupSettingsService extends CihStatelessServiceBase {

	private ChangeGroupSettingsInput request;
	private ChangeGroupSettingsOutput response;
	private List<WorkOrderDetails> workOrderDetails;
	private NDDCommonVariables constants;
	private ValidValue[] groupVV;


	/**
	 * After validation, the request's work orders are converted into the mutable entity list that
	 * executeImpl edits. A null result from the conversion is rejected.
	 */
	protected void inputMapping() throws CihBaseException {
		validateInput();
		workOrderDetails = NDDFilter.convertWorkOrderListAdtToEntity(request
				.getWorkOrders());
		if (workOrderDetails == null)
			throw new CihBaseException("WorkOrder is empty in input request");
	}

	/**
	 * Besides checking the request, this sets the constants field as a side effect. executeImpl
	 * relies on it, so validation must run before execution.
	 */
	protected void validateInput() throws CihBaseException {
		if (request == null)
			throw new CihBaseException("Input request is empty");
		WorkOrder[] woAdt = request.getWorkOrders();
		if (woAdt == null)
			throw new CihBaseException("WorkOrders missing in request");
		constants = NDDFilter.convertConstantsToVariables(request.getConst());
		if (constants == null)
			throw new CihBaseException("NDDScreenConstant missing in request");
	}

	/**
	 * Errors are reported by pushing an IlMessage onto the session message stack and returning
	 * errorCN. Any exception thrown in the body is caught and reported with a single generic
	 * message.
	 */
	protected ErrorCode executeImpl() throws CihBaseException {
		try {
			IlMessage msg = null;
			ErrorCode status = ErrorCode.successCN;
			if (request.getIsGroupChange()) // group change required
			{
				String newGroup = request.getNewGroupName();
				OrderActionProduct prodADT = request.getCurrentProduct();
				ProductAppointmentDetails prod = null;
				if (prodADT == null) {
					msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN,
							"For group change, current product is mandatory");
					IlSession.getSession().getMESSAGE_STACKVal().push(msg);
					return ErrorCode.errorCN;
				}
				if (newGroup == null) {
					msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN,
							"For group change, new groupName is mandatory");
					IlSession.getSession().getMESSAGE_STACKVal().push(msg);
					return ErrorCode.errorCN;
				}
				// The move is done only when the special-CSR flag in the constants is false.
				// Otherwise the request goes straight to the WOM and regrouping steps.
				if (constants != null && !constants.getSpecialCsrInd()) {
					prod = NDDFilter.orderActionProductToProductDetails(prodADT);
					WorkOrderDetails fromWo = findWorkOrder(prod);
					WorkOrderDetails toWo = null;
					// The literal "newGroup" asks for a new work order. Any other name is looked
					// up as an existing group.
					if ("newGroup".equals(newGroup)) {
						String OAID = prodADT.getOrderActionId();
						OmOrderActionHolder orderActionH = new OmOrderActionHolder();
						OmOrderAction.getOrderActionByUnitId(OAID, true, orderActionH);
						OmOrderAction orderAction = orderActionH.value;
						ApItem mainItem = orderAction.getAPITEM_RELVal().getMainItem();
						// For a TN main item, any DL sub-item blocks the change unless the
						// customer already has an active, assigned DL at the same address.
						if (DynServiceTypeTPImpl.TN.equals(mainItem.getServiceTypeVal())) {
							List subItems = ProductSyncDatesService.getInstance()
											.getSubApitems(mainItem);
							Iterator iter = subItems.iterator();
							// a DL sub-item blocks the change unless the customer already has an assigned DL
							while (iter.hasNext()) {
								ApItem item = (ApItem) iter.next();
								if (DynServiceTypeTPImpl.DL.equals(item.getServiceTypeVal())) {
									if(!isCustomerAlreadyHavingAssignedDL(mainItem)){
										msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN,
												"Group change can not be performed for this Phone line");
										IlSession.getSession().getMESSAGE_STACKVal().push(msg);
										return ErrorCode.errorCN;
									}
								}
							}
						}
						if (fromWo == null) {
							msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN,
									"Cannot find workorder with productDetails "
											+ prod.getProductName());
							IlSession.getSession().getMESSAGE_STACKVal().push(msg);
							return ErrorCode.errorCN;
						}
						// If the product is already alone in its work order, a new group would
						// only recreate it. Groups are recomputed into a throwaway holder, so
						// workOrderDetails stays unchanged, and the method returns success without
						// running the WOM step.
						if (fromWo.getProductDetails().size() == 1) // Already
																	// exists
																	// alone
																	// in group
						{
							ArrayList<ValidValue> groupList = 
								WorkOrdersInfo.setGroupingInfo(workOrderDetails, new ListHolder());
							groupVV = 
								(ValidValue[])groupList.toArray(new ValidValue[0]);
							return ErrorCode.successCN;
						}
						// The new work order copies the source's address, order and SAM key, so
						// the address check in updateWorkOrders passes. Its empty id also never
						// matches the self-move check.
						toWo = (WorkOrderDetails) Factory.CreateAnon(WorkOrderDetails.class);
						toWo.setWorkOrderId("");							
						toWo.setSchedulingRequired(true);
						toWo.setInstallationAddressId(fromWo.getInstallationAddressId());
						toWo.setOrderId(fromWo.getOrderId());
						toWo.setSamKey(fromWo.getSamKey());
					} else
						toWo = findWorkOrder(GroupNumberTp.findGroup(newGroup));

					// status becomes the move result. A later successful WOM call can still
					// overwrite it with successCN.
					status = updateWorkOrders(fromWo, toWo, prod);
				}
			}
			
			// status is set only when WOM reports true. A false result leaves status and the work
			// order list as they were.
			if (request.getValidateWithWOM()) {
				ListHolder outWOsH = new ListHolder();
				AppointmentInterface inter = AppointmentInterface
						.getInstance();
				WOMStatus womstatus = inter.determineBestWorkForce(
						workOrderDetails, constants, outWOsH);
				if (womstatus.getStatus() == true) {
					status = ErrorCode.successCN;
					if (outWOsH != null && outWOsH.value != null)
						workOrderDetails = (List) outWOsH.value;
				}
			}
			
			// setGroupingInfo returns the group values and puts the regrouped work orders into
			// woH, which replaces the shared list.
			ListHolder woH = new ListHolder();
			ArrayList<ValidValue> groupList = 
				WorkOrdersInfo.setGroupingInfo(workOrderDetails, woH);
			workOrderDetails = (List)woH.value;
			groupVV = 
				(ValidValue[])groupList.toArray(new ValidValue[0]);
			return status;
		} catch (Exception e) {
			// After an exception, the generic message is the only one pushed, and control falls
			// through to return errorCN.
			IlMessage msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN, "Exception occured");
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
		}
		return ErrorCode.errorCN;
	}

	/**
	 * Returns true when any DL product ordered or assigned to this customer at the main item's
	 * address has item status AC and version state AS. Any exception pushes message 3009 and
	 * yields false.
	 */
	public boolean isCustomerAlreadyHavingAssignedDL(ApItem currProd){
		List<ApItem> products = null;
        try {
        String customerId = currProd.getCustomerIdVal();
        String addressId = currProd.getAddress().getAddressIdVal();
        products = ApControllerImpl.getOrderedOrAssignedProductsByAddress(addressId, 
                customerId, DynServiceTypeTPImpl.DL);
        Iterator productIterator = products.iterator();
        while (productIterator.hasNext()) {
            ApItem prod = (ApItem) productIterator.next();
            if (DynServiceTypeTPImpl.DL.equals(prod.getServiceTypeVal())) {
                if(APStatusTP.AC.equals(prod.getItemStatusVal())
                    && APStateTP.AS.equals(prod.getVersionStateVal())) {
                    return true;
                }
            }
        }
        
        return false;
        
        }catch (Exception e) {
            IlMessage msg = new IlMessage(3009,e, true);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            return false;

        }
	}
	
	/**
	 * The checks run in this order: target missing, source missing, moving onto itself, different
	 * addresses. Each failure pushes a message and returns errorCN before anything is changed.
	 */
	private ErrorCode updateWorkOrders(WorkOrderDetails fromWo,
			WorkOrderDetails toWo, ProductAppointmentDetails prod) {
		ErrorCode err = ErrorCode.successCN;
		IlMessage msg = null;
		if (toWo == null) {
			msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN, "Cannot find workorder with groupName "
					+ request.getNewGroupName());
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			return ErrorCode.errorCN;
		}
		if (fromWo == null) {
			msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN,
					"Cannot find workorder with productDetails "
							+ prod.getProductName());
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			return ErrorCode.errorCN;
		}
		if (!UtilsImpl.getInstance().isEmpty(toWo.getWorkOrderId())
				&& toWo.getWorkOrderId().equals(fromWo.getWorkOrderId())) {
			msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN, "Cant move workOrder to itself");
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			return ErrorCode.errorCN;
		}
		String toAddr = toWo.getInstallationAddressId();
		String fromAddr = fromWo.getInstallationAddressId();
		// Addresses block the move only when both are non-empty and differ. If either one is
		// missing or empty, the move is allowed.
		if(toAddr != null && fromAddr != null 
		   && !toAddr.isEmpty() && !fromAddr.isEmpty()
		   && !toWo.getInstallationAddressId().equals(fromWo.getInstallationAddressId())) {
			msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN,
					"Both work orders have different address. Change is not allowed");
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			return ErrorCode.errorCN;
		}		
		// Example: source holds A and B, and B moves to a new work order. The source keeps A, the
		// new order holds B and is appended to the list, and both are marked NW. Had A been alone,
		// the emptied source would be removed from the list.
		fromWo.removeProductDetails(prod);
		toWo.addProductDetails(prod);	
		fromWo.setStatus(WorkOrderStatusTp.NW.getCode());
		toWo.setStatus(WorkOrderStatusTp.NW.getCode());			
		if (fromWo.getProductDetails().isEmpty())
			workOrderDetails.remove(fromWo);
		if (!workOrderDetails.contains(toWo))
			workOrderDetails.add(toWo);
		return err;
	}

	/**
	 * Returns the first work order whose group number equals the group's code, or null if none
	 * matches.
	 */
	private WorkOrderDetails findWorkOrder(
			GroupNumberTp.GroupNumber newGroup) {
		for (WorkOrderDetails wo : workOrderDetails) {
			if (newGroup.getCode().equals(wo.getGroupNumber()))
				return wo;
		}
		return null;
	}

	/**
	 * Returns the first work order holding a product with the same name and order action id, or
	 * null if none does.
	 */
	private WorkOrderDetails findWorkOrder(ProductAppointmentDetails prodInput) {
		ProductAppointmentDetails prod = null;
		for (WorkOrderDetails wo : workOrderDetails) {
			prod = wo.findProductDetails(prodInput
					.getProductName(), prodInput.getOrderActionId());
			if (prod != null)
				return wo;
		}
		return null;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		response = new ChangeGroupSettingsOutput();

		response.setWorkOrders(NDDFilter
				.convertWorkOrderEntityListToAdt(workOrderDetails));
		response.setGroupList(groupVV);
		// The reply status is always successCN here, whatever executeImpl returned.
		response.setStatus(ErrorCode.successCN.toString());

		return response;
	}

	// Associators
	public ChangeGroupSettingsInput getRequest() {
		return request;
	}

	public void setRequest(ChangeGroupSettingsInput request) {
		this.request = request;
	}

	public ChangeGroupSettingsOutput getResponse() {
		return response;
	}
	
	/**
	 * Returns the same response object as getResponse.
	 */
	public ChangeGroupSettingsOutput getChangeGroupSettingsOutput() {
		return response;
	}

	public void setResponse(ChangeGroupSettingsOutput response) {
		this.response = response;
	}
	
	public void setChangeGroupSettingsInput(ChangeGroupSettingsInput changeGroupSettingsInput) {
		this.setRequest(changeGroupSettingsInput); 
	}
	

	public List<WorkOrderDetails> getWorkOrderDetails() {
		return workOrderDetails;
	}

	public void setWorkOrderDetails(List<WorkOrderDetails> workOrderDetails) {
		this.workOrderDetails = workOrderDetails;
	}

	/**
	 * Runs the three steps in order with their results discarded. The first exception is added to
	 * the given list instead of being thrown, and the steps after it are skipped.
	 */
	public void test(List l)
	{
		try
		{
		inputMapping();
		executeImpl();
		outputMapping();
		}catch(Exception e)
		{
			l.add(e);
		}
	}
}
