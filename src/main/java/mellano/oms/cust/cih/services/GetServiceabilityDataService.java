/*
 * Exposes serviceability check input and output data as a CIH stateless service without doing any
 * checking itself. Input mapping does nothing, execution always reports success, and the output is
 * whatever was placed through the output setter.
 */
package mellano.oms.cust.cih.services;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.ServiceabilityCheckInputData;
import com.mellano.cih.services.orderingactivities.lib.ServiceabilityCheckOutputData;

public class GetServiceabilityDataService extends CihStatelessServiceBase {

	// start of interfaces
	// input fields
	private ServiceabilityCheckInputData serviceabilityCheckInputData;

	// output fields
	private ServiceabilityCheckOutputData serviceabilityCheckOutputData;

	public ServiceabilityCheckInputData getServiceabilityCheckInputData() {
		return serviceabilityCheckInputData;
	}

	public void setServiceabilityCheckInputData(
			ServiceabilityCheckInputData servInput) {
		this.serviceabilityCheckInputData = servInput;
	}

	public ServiceabilityCheckOutputData getServiceabilityCheckOutputData() {
		return serviceabilityCheckOutputData;
	}

	public void setServiceabilityCheckOutputData(
			ServiceabilityCheckOutputData servOutput) {
		this.serviceabilityCheckOutputData = servOutput;
	}

	// end of interfaces

	protected void inputMapping() throws CihBaseException {

	}

	/**
	 * Success is returned without reading the input data.
	 */
	protected ErrorCode executeImpl() throws CihBaseException {

		return ErrorCode.successCN;

	}

	/**
	 * Returns null when no output data was set before this call.
	 */
	@Override
	protected Object outputMapping() throws CihBaseException {

		return getServiceabilityCheckOutputData();
	}

}
