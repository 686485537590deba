/*
 * Binds the operation named by operationName and carries work order state for callers: the work
 * order ID, a detail flag, WorkOrderDetails, a WOMStatus and a tech status string. createAndInit
 * casts the result of Factory.CreateAnon and calls setInput, which registers a freshly built
 * inputs object through setOperationInputs.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.appointment.GetWorkOrderDetailGetWorkOrderDetailsInputs;
import com.mellano.services.cust.appointment.GetWorkOrderDetailGetWorkOrderDetailsResults;

public class GetWorkOrderDetailsConsumer extends ExtOperationBase<GetWorkOrderDetailGetWorkOrderDetailsInputs,GetWorkOrderDetailGetWorkOrderDetailsResults> {

	public final static String operationName = "com.mellano.services.cust.appointment.GetWorkOrderDetail.getWorkOrderDetails";
	
	private String woId;
	/**
	 * Defaults to false until setDetail is called; the object fields stay null until their setters
	 * run.
	 */
	private boolean detail;
	private WorkOrderDetails woDetails;
	private WOMStatus status;
	private String techStatus;
	
	public static GetWorkOrderDetailsConsumer createAndInit(){
		GetWorkOrderDetailsConsumer getWoConsumer = (GetWorkOrderDetailsConsumer)Factory.CreateAnon(GetWorkOrderDetailsConsumer.class);
		getWoConsumer.setInput();
		return getWoConsumer;
	}
	
	protected String getOperationName() {
		return operationName;
	}
	
	protected void setInput() {
		GetWorkOrderDetailGetWorkOrderDetailsInputs avialInputs = getOperationInputs();
		setOperationInputs(avialInputs);
	}
	
	@Override
	protected GetWorkOrderDetailGetWorkOrderDetailsInputs getOperationInputs() {
		GetWorkOrderDetailGetWorkOrderDetailsInputs avialInputs = new GetWorkOrderDetailGetWorkOrderDetailsInputs();
		return avialInputs;
	}

	public String getTechStatus() {
		return techStatus;
	}

	public void setTechStatus(String techStatus) {
		this.techStatus = techStatus;
	}

	public WorkOrderDetails getWoDetails() {
		return woDetails;
	}

	public void setWoDetails(WorkOrderDetails woDetails) {
		this.woDetails = woDetails;
	}

	public WOMStatus getStatus() {
		return status;
	}

	public void setStatus(WOMStatus status) {
		this.status = status;
	}

	public String getWoId() {
		return woId;
	}

	public void setWoId(String woId) {
		this.woId = woId;
	}

	public boolean isDetail() {
		return detail;
	}

	public void setDetail(boolean detail) {
		this.detail = detail;
	}
	
	
}
