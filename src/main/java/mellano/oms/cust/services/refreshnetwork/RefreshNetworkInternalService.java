/*
 * Serves a refresh-network request. From the input service id it finds the main assigned product
 * item and builds a RefreshNetworkRequest carrying the plan type, service type, additional
 * indicator, customer data, a product transformation request and an operation code. It sends the
 * request through ExternalInterface and turns the returned operation status into message text on
 * the output. executeImpl runs these steps in order: setRefreshNetworkServiceInputParams fills
 * refreshNetworkRequest and productTransformationRequest, then the external call fills
 * refreshNetworkResponse, and outputMapping returns refreshNetworkInternalOutput. The input must
 * be set through its setter before execution, because the request builder reads it directly.
 */
package mellano.oms.cust.services.refreshnetwork;

import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.datamanager.xmldatastore.MappingContext;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManager;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ProtectableList;
import mellano.epi.util.params.ListHolder;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.affiliate.osmediation.RefreshNetworkBO;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.TransformationTypeTP;
import mellano.oms.omsinterface.Order;
import mellano.oms.omsinterface.ProductTransformation;
import mellano.oms.omsinterface.ProductTransformationRequest;
import mellano.oms.osmediation.InterfaceMappingContext;

import cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1.AssignedProductInfo;
import cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1.CustomerInfo;
import cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1.RefreshNetworkRequest;
import cl.claro.business.schema.nfventityprovisioningapi.refreshnetwork.v1.RefreshNetworkResponse;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.RefreshNetworkInternalInput;
import com.mellano.cih.services.orderingactivities.lib.RefreshNetworkInternalOutput;
import com.mellano.ptr.ProductTransformationRequestType;

import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class RefreshNetworkInternalService extends CihStatelessServiceBase {

	/**
	 * State for one execution. The input is only read; executeImpl and its helpers replace the
	 * other fields.
	 */
	private RefreshNetworkInternalInput refreshNetworkInternalInput;
	private RefreshNetworkInternalOutput refreshNetworkInternalOutput;
	private RefreshNetworkRequest refreshNetworkRequest;
	private RefreshNetworkResponse refreshNetworkResponse;
	/**
	 * Replaced by mapOrderActionToProductTransformationRequest and then attached to the outgoing
	 * request's product info.
	 */
	private ProductTransformationRequestType productTransformationRequest;
	protected static final Log log = LogManagerFactory.get().find(RefreshNetworkInternalService.class);

	public RefreshNetworkRequest getRefreshNetworkRequest() {
		return refreshNetworkRequest;
	}

	public void setRefreshNetworkRequest(RefreshNetworkRequest refreshNetworkRequest) {
		this.refreshNetworkRequest = refreshNetworkRequest;
	}

	public RefreshNetworkResponse getRefreshNetworkResponse() {
		return refreshNetworkResponse;
	}

	public void setRefreshNetworkResponse(RefreshNetworkResponse refreshNetworkResponse) {
		this.refreshNetworkResponse = refreshNetworkResponse;
	}

	public RefreshNetworkInternalOutput getRefreshNetworkInternalOutput() {
		return refreshNetworkInternalOutput;
	}

	public void setRefreshNetworkInternalOutput(RefreshNetworkInternalOutput refreshNetworkInternalOutput1) {

		refreshNetworkInternalOutput = refreshNetworkInternalOutput1;
	}

	public RefreshNetworkInternalInput getRefreshNetworkInternalInput() {
		return refreshNetworkInternalInput;
	}

	public void setRefreshNetworkInternalInput(RefreshNetworkInternalInput refreshNetworkInternalInput1) {
		this.refreshNetworkInternalInput = refreshNetworkInternalInput1;
	}

	public ProductTransformationRequestType getProductTransformationRequest() {
		return productTransformationRequest;
	}

	public void setProductTransformationRequest(ProductTransformationRequestType productTransformationRequest1) {
		this.productTransformationRequest = productTransformationRequest1;

	}

	/**
	 * Does nothing; executeImpl reads refreshNetworkInternalInput as it was stored by its setter.
	 */
	protected void inputMapping() throws CihBaseException {

	}

	/**
	 * executeImpl
	 * 
	 * @return ErrorCode
	 */
	@Override
	protected ErrorCode executeImpl() throws CihBaseException {

		log.info("==> RefreshNetworkInternalService() ==> executeImpl()");

		// errorCN here means either that no main item was found for the service id or that the
		// order mapping failed; in both cases the external call is skipped.
		ErrorCode statusCN = setRefreshNetworkServiceInputParams();

		if (statusCN == ErrorCode.errorCN)
			return statusCN;

		// Both objects are created fresh; the response is then replaced by whatever the external
		// call puts into the holder.
		refreshNetworkInternalOutput = (RefreshNetworkInternalOutput)Factory.create(RefreshNetworkInternalOutput.class);
		refreshNetworkResponse = (RefreshNetworkResponse)Factory.create(RefreshNetworkResponse.class);
		
		ObjectHolder out = new ObjectHolder();
		// This status is what executeImpl returns on every later path; the response's status text
		// only affects the output message.
		statusCN = ExternalInterface.getExternalInterface().callRefreshNetwork(refreshNetworkRequest,out);
		refreshNetworkResponse = (RefreshNetworkResponse) out.value;
		// With a null response or a null status, no status text is set, but outputMapping still
		// returns the output object.
		if (refreshNetworkResponse == null || refreshNetworkResponse.getOperationStatus() == null)
			return statusCN;
		String status = refreshNetworkResponse.getOperationStatus();
		// The match ignores case, so "success" or "Success" both qualify. Any value other than
		// SUCCESS or FAILURE leaves the status text unset.
		if (status.equalsIgnoreCase("SUCCESS")) {
			IlMessage errMsg = new IlMessage(MsgImpl.REFRESH_NETWORK_SUCCESS_MSG);
			// The caller sees the text of the configured message, not the raw status string.
			refreshNetworkInternalOutput.setOperationStatusX11(errMsg.getMsgText());
		} else if (status.equalsIgnoreCase("FAILURE")) {
			IlMessage errMsg = new IlMessage(MsgImpl.REFRESH_NETWORK_FAILURE_MSG);
			refreshNetworkInternalOutput.setOperationStatusX11(errMsg.getMsgText());
		}
		
		return statusCN;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {

		return refreshNetworkInternalOutput;
	}

	/**
	 * Linear search over the list cached by AmxInitializer, comparing descriptions without regard
	 * to case. The first match's activity type is returned; for example, input "x" matches a
	 * description "X". No match returns null, which then becomes the request's operation.
	 */
	private String getoperationNameByDesc(String operationX11) {
		List<RefreshNetworkBO> refreshNetworkList = AmxInitializer.getInstance().getRefreshNetworkList();

		for (RefreshNetworkBO refreshNetworkBO : refreshNetworkList) {
			if (refreshNetworkBO.getDescription().equalsIgnoreCase(operationX11)) {
				return refreshNetworkBO.getActivityType();
			}
		}
		return null;

	}

	private ErrorCode setRefreshNetworkServiceInputParams() {
		// A new request is created on each call, so nothing carries over between executions.
		refreshNetworkRequest = new RefreshNetworkRequest();
		String serviceId = refreshNetworkInternalInput.getServiceIdX11();
		ListHolder list = new ListHolder();
		// Looks up items valid at the current date; the result arrives through the holder.
		ApTechImpl.getMainAPITEMbyServiceId(serviceId, DateTime.getDate(), list);
		if (list.getValue() == null || ((List)list.getValue()).isEmpty()) {		
			return ErrorCode.errorCN;
		}
		// Only the first item in the list is used.
		ApTechImpl apItem = (ApTechImpl) ((ProtectableList)list.getValue()).get(0);	

		OmOrderActionImpl omOrderAction = apItem.getOrderActionForRuleExp();

		String planType = omOrderAction.getAPITEM_RELVal().getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
		String serviceType = omOrderAction.getServiceType();
		// Uses the item's Additional Indicator offer attribute; the configured
		// RefreshNetworkAdditionalIndicator value is the alternative for a null item.
		String addtional_ind = null != apItem ? apItem.getOfferAttributeValue("Additional Indicator") : ConfigItemServicesAffiliate.getConfigValueByName("RefreshNetworkAdditionalIndicator");
		AssignedProductInfo assignedProductInfo = new AssignedProductInfo();
		CustomerInfo customerInfo = new CustomerInfo();

		assignedProductInfo.setPlanType(planType);
		assignedProductInfo.setServiceType(serviceType);
		assignedProductInfo.setAdditionalInd(addtional_ind);
		// Fills the productTransformationRequest field used just below. On errorCN this method
		// returns with the request only partly built.
		ErrorCode status = mapOrderActionToProductTransformationRequest(omOrderAction, serviceId);
		if (status == ErrorCode.errorCN) {
			return status;
		}
		
		assignedProductInfo.setProductTransformationRequest(productTransformationRequest);
		customerInfo.setCustomerId(apItem.getCustomerIdVal());
		customerInfo.setCustomerType_0020(apItem.getCustomerType());
		customerInfo.setCustomerSubType_0020(apItem.getCustomerSubType());
		refreshNetworkRequest.setAssignedProductInfo(assignedProductInfo);
		refreshNetworkRequest.setCustomerInfo(customerInfo);
		// Converts the input's operation description into an activity type code.
		String operation = getoperationNameByDesc(refreshNetworkInternalInput.getOperationX11());
		refreshNetworkRequest.setOperation(operation);
		
		return status;
	}

	/**
	 * Maps the action's order into an intermediate ProductTransformationRequest and sets every
	 * transformation's type to the refresh code. It then maps that into the
	 * ProductTransformationRequestType field and overwrites each transformation's order id, action
	 * id and action type. The session mapping context is swapped during mapping and restored in
	 * finally, even on failure.
	 */
	public ErrorCode mapOrderActionToProductTransformationRequest(OmOrderActionImpl omOrderAction, String serviceId) {
		ErrorCode status = ErrorCode.successCN;
		ProductTransformationRequest productTransformationReq = new ProductTransformationRequest();
		productTransformationRequest = new ProductTransformationRequestType();

		XmlDataStoreManager oldcontext = null;
		try {
			// Saves the session's current XML mapping context so that the finally block can
			// restore it.
			oldcontext = (XmlDataStoreManager) (Object) IlSession.getSession().getXmlMappingContext();
			
			InterfaceMappingContext context = new InterfaceMappingContext();
			context.setInterfaceName("OmOrderImpl_ProductTransformationRequest");
		    // The context names the data map before each mapAllNoChecks call; the same context
		    // object is renamed for the second map.
		    IlSession.getSession().setMappingContext(context);
		    DataMap dm = DataMap.find("OmOrderImpl_ProductTransformationRequest");
		    dm.mapAllNoChecks((OmOrderImpl)omOrderAction.getorder(), productTransformationReq,Direction.bizToIntermediateCN);
			
			Order  mOrder = new Order();
			context.setInterfaceName("xmlOrder");
	        IlSession.getSession().setMappingContext(context);
	        DataMap dmOrder = DataMap.find("xmlOrder");
	        dmOrder.mapAllNoChecks(omOrderAction.getorder(), mOrder,Direction.bizToIntermediateCN);
			
			//Set transformation type "RE" - Refresh Network
	        Iterator iter = productTransformationReq.getProductTransformation().iterator();
			while (iter.hasNext()) {
				ProductTransformation producttransformation = (ProductTransformation) iter.next();
				// Each transformation gets the RE code before the final map, so the mapped objects
				// carry it.
				producttransformation.settransformationType(TransformationTypeTP.RE.getCode());
			}

			DataMap ptrTypeMap = DataMap.find("ProductTransformationRequestType_ProductTransformationRequest");
		    ptrTypeMap.mapAllNoChecks(productTransformationReq, productTransformationRequest,Direction.intermediateToBizCN);
			
			// Both config values are read once and applied to every transformation. For example,
			// with two transformations, both get the same order id and action type, and each gets
			// serviceId as its action id.
			String orderId = ConfigItemServicesAffiliate.getConfigValueByName("RefreshNetworkOrderID");
			String orderActionType = ConfigItemServicesAffiliate.getConfigValueByName("RefreshNetworkOrderActionType");
			
			for (int i = 0; i < productTransformationRequest.getProductTransformation().length; i++) {
				productTransformationRequest.getProductTransformation(i).getOrderAction().setOrderID(orderId);
				productTransformationRequest.getProductTransformation(i).getOrderAction().setID(serviceId);
				productTransformationRequest.getProductTransformation(i).getOrderAction().setOrderActionType(orderActionType);
			}
			

		} catch (DataMapException dataMapException) {
			// A DataMapException is reported on the session message stack as message 3009 and
			// becomes errorCN. Other exceptions propagate, but the finally block still restores
			// the context.
			IlMessage errorMsg = new IlMessage(3009, dataMapException, true);
			IlSession.getSession().getMessageStack().push(errorMsg);
			status = ErrorCode.errorCN;
		} finally {
			IlSession.getSession().setXmlMappingContext((MappingContext) (Object) oldcontext);
		}

		return status;
	}
}
