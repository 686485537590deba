package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.util.StringUtil;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.aif.consumer.CustomerLineStatistics;
import mellano.oms.cust.api.services.PopulateCustomerLineStatistics;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.MandatoryParameterMissingException;
import com.mellano.cih.services.orderingactivities.lib.RetrieveLineStatisticsInput;
import com.mellano.cih.services.orderingactivities.lib.RetrieveLineStatisticsOutput;

/**
 * Input Map Variable:
 * - customerId
 * 
 * inputMapping() - Validate for input parameters. if validation check is failed, it will
 * 					throw an exception.
 * executeImpl() - Invoke an API to get the customer line statistics information.
 * outputMapping() - Inject all the customer line statistics information to outputMap as
 * 						getRetrieveLineStatisticsOutput.getCustomerLineStatisticsX9()
 * 
 */
public class RetrieveLineStatisticsService extends CihStatelessServiceBase {
	
	private RetrieveLineStatisticsInput retrieveLineStatisticsInput;
	private RetrieveLineStatisticsOutput retrieveLineStatisticsOutput;
	private String customerId;
	private CustomerLineStatistics customerLineStatistics = null;
	
	/**
	 * Label placed in the missing-parameter message when the customer id is absent.
	 */
	public final String CUSTOMER_ID = "Customer ID";
	/**
	 * Name of the DataMap that outputMapping uses to copy the statistics into the output.
	 */
	public final String MAP_TO_LOAD = "CustomerLineStatistics_CustomerLineStatistics";
	
	/**
	 * This method will be invoked for assigning all the data from Input Variable into instance variables.
	 * 
	 * @throws CihBaseException
	 */
	protected void inputMapping() throws CihBaseException{
		// The id is copied first because validateInput checks this field, not the input object.
		customerId = retrieveLineStatisticsInput.getCustomerIdX9();
		validateInput();
	}	
	
	/**
	 * This method will be invoked for getting all the customer line statistics info.
	 * 
	 * @return error
	 * @throws CihBaseException
	 */
	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode result = null;
		result = populateCustomerLineStatistics();
		return result;
	}
	
	/**
	 * This method will be invoked for populating all the data into Output Variable.
	 * 
	 * @return retrieveLineStatisticsOutput
	 * @throws CihBaseException
	 */
	@Override
	protected Object outputMapping() throws CihBaseException {
		// A fresh output and intermediate statistics object are built on each call and serve as
		// the mapping target.
		retrieveLineStatisticsOutput = new RetrieveLineStatisticsOutput();
		retrieveLineStatisticsOutput.setCustomerLineStatisticsX9(new com.mellano.cih.services.orderingactivities.lib.CustomerLineStatistics());
		try {
			// Maps the business statistics into the intermediate object. On a DataMapException,
			// message 3009 is pushed onto the session stack and the output is still returned, with
			// its statistics left unmapped.
			Utils.mapExternalDataMap(DataMap.find(MAP_TO_LOAD), 
					customerLineStatistics, retrieveLineStatisticsOutput.getCustomerLineStatisticsX9(), 
					Direction.bizToIntermediateCN);
		} catch (DataMapException dex) {
			IlMessage msg = new IlMessage(3009, dex, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return retrieveLineStatisticsOutput;
	}
	
	/**
	 * This method will be invoked for validating all compulsory fields
	 * 
	 * @throws MandatoryParameterMissingException
	 */
	protected void validateInput() throws MandatoryParameterMissingException {
		// A null or empty id throws MandatoryParameterMissingException, with message 1000391
		// naming the customer id.
		if(StringUtil.isEmptyOrNull(customerId)) {
			IlMessage msg = new IlMessage(1000391, CUSTOMER_ID);
			throw new MandatoryParameterMissingException(msg.getMsgText());
		}
	}

	/**
	 * This method will be invoked for getting the customer line statistics information.
	 * @return error
	 */
	protected ErrorCode populateCustomerLineStatistics() {
		PopulateCustomerLineStatistics populateCustomerLineStatistics = 
			(PopulateCustomerLineStatistics) Factory.create(PopulateCustomerLineStatistics.class);
		populateCustomerLineStatistics.setCustomerId(customerId);
		ErrorCode result = populateCustomerLineStatistics.execute();
		// Statistics are kept only on success; otherwise the field keeps its earlier value, which
		// starts as null.
		if(result == ErrorCode.successCN)
			customerLineStatistics = populateCustomerLineStatistics.getCustomerLineStatistics();
		return result;
	}

	/**
	 * @return the retrieveLineStatisticsInput
	 */
	public RetrieveLineStatisticsInput getRetrieveLineStatisticsInput() {
		return retrieveLineStatisticsInput;
	}

	/**
	 * @param retrieveLineStatisticsInput the retrieveLineStatisticsInput to set
	 */
	public void setRetrieveLineStatisticsInput(
			RetrieveLineStatisticsInput retrieveLineStatisticsInput) {
		this.retrieveLineStatisticsInput = retrieveLineStatisticsInput;
	}

	/**
	 * @return the retrieveLineStatisticsOutput
	 */
	public RetrieveLineStatisticsOutput getRetrieveLineStatisticsOutput() {
		return retrieveLineStatisticsOutput;
	}

	/**
	 * @param retrieveLineStatisticsOutput the retrieveLineStatisticsOutput to set
	 */
	public void setRetrieveLineStatisticsOutput(
			RetrieveLineStatisticsOutput retrieveLineStatisticsOutput) {
		this.retrieveLineStatisticsOutput = retrieveLineStatisticsOutput;
	}

}
