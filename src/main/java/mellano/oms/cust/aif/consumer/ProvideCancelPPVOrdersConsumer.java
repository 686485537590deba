/*
 * Wraps the PPV-cancel service call as an ExtOperationBase consumer whose inputs are the
 * support-maintenance-order inputs and whose result is VoidResults. createAndInit builds the
 * instance through Factory.CreateAnon and then calls setInput. setInput takes a freshly built
 * empty inputs object from getOperationInputs and attaches it with setOperationInputs. An instance
 * made any other way gets no inputs from this class until setInput runs. The ppvOrderList field is
 * held beside the operation and is only read and written through its accessors.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.cust.ppv.ProvideCancelPPVOrderDetails;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.VoidResults;
import com.clarify.asms.rogers.orchestration.smm.services.servicedomain.SupportMaintenanceOrderSvcRequestSupportMaintenanceOrderInputs;

import java.util.List;

public class ProvideCancelPPVOrdersConsumer
		extends
		ExtOperationBase<SupportMaintenanceOrderSvcRequestSupportMaintenanceOrderInputs, VoidResults> {

	/**
	 * The operation name: iProvideCancelPPVOrders
	 */
	public static final String operationName = "com.mellano.services.cust.ppvdomain.IProvideCancelPPVOrders.iProvideCancelPPVOrders";

	/**
	 * Input Object List for iProvideCancelPPVOrders
	 */
	private List<ProvideCancelPPVOrderDetails> ppvOrderList;

	public static ProvideCancelPPVOrdersConsumer createAndInit() {
		ProvideCancelPPVOrdersConsumer ppvOrders = (ProvideCancelPPVOrdersConsumer) Factory
				.CreateAnon(ProvideCancelPPVOrdersConsumer.class);
		// setInput runs before the instance is returned, so callers receive an operation that
		// already carries an inputs object.
		ppvOrders.setInput();
		return ppvOrders;
	}

	protected String getOperationName() {
		// This string duplicates the operationName constant, so the two must be kept equal
		// whenever either changes.
		return "com.mellano.services.cust.ppvdomain.IProvideCancelPPVOrders.iProvideCancelPPVOrders";
	}

	protected void setInput() {
		SupportMaintenanceOrderSvcRequestSupportMaintenanceOrderInputs ppvOrdersInputs = this
				.getOperationInputs();
		setOperationInputs(ppvOrdersInputs);
	}

	/**
	 * Creates a new, empty inputs object for this operation.
	 */
	@Override
	protected SupportMaintenanceOrderSvcRequestSupportMaintenanceOrderInputs getOperationInputs() {
		// A new object is built on every call, so each call yields a separate empty inputs object.
		// Only the one passed to setOperationInputs in setInput is attached to the operation.
		SupportMaintenanceOrderSvcRequestSupportMaintenanceOrderInputs ppvOrdersInputs = new SupportMaintenanceOrderSvcRequestSupportMaintenanceOrderInputs();
		return ppvOrdersInputs;
	}

	/**
	 * @return the ppvOrderList
	 */
	public List<ProvideCancelPPVOrderDetails> getPPVOrderList() {
		// The list is null until setPPVOrderList is called, and the reference is returned as
		// stored rather than copied.
		return ppvOrderList;
	}

	/**
	 * @param ppvOrderList
	 *            the ppvOrderList to set
	 */
	public void setPPVOrderList(List<ProvideCancelPPVOrderDetails> ppvOrderList) {
		this.ppvOrderList = ppvOrderList;
	}
}
