package mellano.oms.cust.ppv.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ConfigurableCls;
import mellano.epi.management.ManagementException;
import mellano.oms.cust.ppv.HandleASMSResponseSvc;
import mellano.oms.infra.ErrorCode;
import mellano.oms.servicedispatcher.ParametersMapper;

import com.clarify.asms.rogers.smm.OrderAdditionalInfo;
import com.clarify.asms.rogers.smm.response.ProductOrderItemResponse;
import com.clarify.asms.rogers.smm.response.ProductResponse;
import com.clarify.asms.rogers.smm.response.StatusResponse;
import com.clarify.asms.rogers.smm.response.SupportMaintenanceOperationResponse;

import java.util.HashMap;

/**
 * Simulates an ASMS response and runs it through the response handling service
 * 
 * @generated
 */
public class TwoWayInterfaceSimulator extends ConfigurableCls implements TwoWayInterfaceSimulatorMBean {

	protected final Log _log = LogManagerFactory.get().find(TwoWayInterfaceSimulator.class);	
	protected SupportMaintenanceOperationResponse response = new SupportMaintenanceOperationResponse();
 	public static final String ObjIdCN = "ObjId";
 	public static final String provisioningStatusCN = "provisioningStatus";
 	
	public TwoWayInterfaceSimulator(HashMap initialSettings) throws ManagementException {
		super(initialSettings);
	}



	public ErrorCode simulateAsmsResponse(String iObjId, String iProvisioningStatus) {

		ErrorCode status=null ;
		SupportMaintenanceOperationResponse response = new SupportMaintenanceOperationResponse();
 
		OrderAdditionalInfo orderAdditionalInfo = new OrderAdditionalInfo();
		response.setOrderInfo(orderAdditionalInfo);
		
		ProductOrderItemResponse[] productOrderItemResponsearray = new ProductOrderItemResponse[1];
		productOrderItemResponsearray[0] = new ProductOrderItemResponse();
		
		ProductResponse[] productResponsearray = new ProductResponse[1];
		productResponsearray[0] = new ProductResponse();
		
		StatusResponse statusResponse = new StatusResponse();
		productResponsearray[0].setStatusResponse(statusResponse);
		
		productOrderItemResponsearray[0].setProductResponse(productResponsearray);
		
		response.setProductOrderItemResponse(productOrderItemResponsearray);
		 
		response.getProductOrderItemResponse(0).getProductResponse(0).setStatusResponse(statusResponse);
		response.getOrderInfo().setOssCmpOrderId(iObjId);
		response.getProductOrderItemResponse(0).getProductResponse(0).getStatusResponse().setProvisioningStatus(iProvisioningStatus);
		// Each call fills its own answer; the field only keeps the last one built.
		this.response = response;
		HandleASMSResponseSvc handleResponse = new HandleASMSResponseSvc(response);
		
		ParametersMapper.map(response, handleResponse);
		
		try {
			handleResponse.inputMapping();
			status = handleResponse.executeImpl();
			
		} catch (Exception e) {
			_log.debug("Error when running simulator.");
			return ErrorCode.errorCN;
		}
		return status;
	}

}
