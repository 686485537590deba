/*
 * Returns configuration items, choosing the lookup by the requested return type. executeImpl runs
 * doExecute, which reads the parameter name and return type from the input and stores the chosen
 * result in the configItemsType field. outputMapping then wraps that field in a new output.
 * Exceptions from doExecute are converted to CihBaseException by a shared CihErrorHandler. Types 2
 * and 3 build a one-element array for the named parameter, while the other types return whatever
 * the JDBC bridge yields.
 */
package mellano.oms.affiliate.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Utils;

import com.mellano.affiliate.cih.services.orderingactivities.lib.ConfigItemsType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.GetConfigItemsInput;
import com.mellano.affiliate.cih.services.orderingactivities.lib.GetConfigItemsOutput;
import com.mellano.cih.exception.CihBaseException;

public class GetConfigItemsServiceAffiliate extends CihStatelessServiceBase {
	private GetConfigItemsInput getConfigItemsInput;
	private GetConfigItemsOutput getConfigItemsOutput;
	/**
	 * A null lookup result leaves this unchanged (null on a fresh instance), and outputMapping
	 * then sets no items.
	 */
	private ConfigItemsType[] configItemsType;
	private static final CihErrorHandler ERROR_HANDLER = new CihErrorHandler();
	public static final Log LOG = LogManagerFactory.get().find(GetConfigItemsServiceAffiliate.class);
	public static final String EMPTY_STRING ="";
	/**
	 * Serves both as the default return type 0 and as the only index of the one-element arrays.
	 */
	private static final int defaultSize = 0;
	
	
	public GetConfigItemsInput getGetConfigItemsInput() {
		return getConfigItemsInput;
	}

	public void setGetConfigItemsInput(GetConfigItemsInput getConfigItemsInput) {
		this.getConfigItemsInput = getConfigItemsInput;
	}
	
	public GetConfigItemsOutput getGetConfigItemsOutput() {
		return getConfigItemsOutput;
	}

	public void setGetConfigItemsOutput(GetConfigItemsOutput getConfigItemsOutput) {
		
	}
	

	@Override
	protected void inputMapping() throws CihBaseException {		
	}

	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		
		ErrorCode status = ErrorCode.successCN;
		
		try {
			// Perform business logic and service inputs
			doExecute();
				
		} catch (Exception e) {
			throw ERROR_HANDLER.convertAnyException2CihBaseException(e);
		}
		return status;
	}
	
	@Override
	protected Object outputMapping() throws CihBaseException {
		
			getConfigItemsOutput = new GetConfigItemsOutput();
			if(null != configItemsType ) getConfigItemsOutput.setConfigItemsX11(configItemsType);
			return getConfigItemsOutput;
	}
	
	public void doExecute(){
		ConfigItemsType[] configItemsArray = null;
		String parameterVal = EMPTY_STRING;
		// Stays 0 (all items) unless a parameter name is present and a return type is given.
		Integer returnType = defaultSize;
		
		// When the parameter name is null or empty, the requested return type is ignored: input
		// with name "" and type 2 still returns all items.
		if(!isEmptyInput()){
			parameterVal = getConfigItemsInput.getParameterNameX11();
			
			if(getConfigItemsInput.getReturnTypeX11() != null && !Utils.isNullOrEmpty(getConfigItemsInput.getReturnTypeX11().toString())){
				returnType = getConfigItemsInput.getReturnTypeX11();
			}
		}
		
		// Example: name "X" with type 3 gives one item, X with its integer value or ""; type 7 or
		// no type falls back to all items, as type 0 does.
		switch(returnType) {
		case 0: configItemsArray = returnAllConfigItems();
				break;
		case 1: configItemsArray = returnSetOfConfigItems(parameterVal);
				break;
		case 2: configItemsArray = returnStringConfigItems(parameterVal);
				break;
		case 3: configItemsArray = returnIntegerConfigItems(parameterVal);
				break;
		default: configItemsArray = returnAllConfigItems();
				break;
		}
		if(null != configItemsArray)
			configItemsType = configItemsArray;
	}
	
	/**
	 * A null or empty configured value is sent as the empty string, so the value field is never
	 * null.
	 */
	public ConfigItemsType[] returnStringConfigItems(String parameterName){ //return type: [{1, abc, 1}]
		ConfigItemsType[] configItemsType = new ConfigItemsType[defaultSize + 1];
		configItemsType[defaultSize] = new ConfigItemsType();
		configItemsType[defaultSize].setParameterNameX11(parameterName);
		String val = ConfigItemServicesAffiliate.getConfigValueByName(parameterName);
			  if (Utils.isNullOrEmpty(val)) {
				configItemsType[defaultSize].setParameterValueX11(EMPTY_STRING);
			  }
			  else
				configItemsType[defaultSize].setParameterValueX11(val);
		
		return configItemsType;
	}
	
	/**
	 * Reads an Integer instead of a string: 42 becomes "42", and a null value becomes the empty
	 * string.
	 */
	public ConfigItemsType[] returnIntegerConfigItems(String parameterName){
		ConfigItemsType[] configItemsType = new ConfigItemsType[defaultSize + 1];
		configItemsType[defaultSize] = new ConfigItemsType();
		configItemsType[defaultSize].setParameterNameX11(parameterName);
		Integer val = ConfigItemServicesAffiliate.getIntConfigValueByName(parameterName);
			if (null != val) {
				configItemsType[defaultSize].setParameterValueX11(Integer.toString(val));
			}
			else
				configItemsType[defaultSize].setParameterValueX11(EMPTY_STRING);
		return configItemsType;
	}
	
	public ConfigItemsType[] returnAllConfigItems(){
		return JdbcBridgeImpl.getOnOffFlagsFromConfigItems();
	}
	
	public ConfigItemsType[] returnSetOfConfigItems(String inputVal){
		return JdbcBridgeImpl.getOnOffFlagsFromConfigItems(inputVal);
	}
	
	/**
	 * True when there is no input or its parameter name is null or empty; the return type plays no
	 * part.
	 */
	public boolean isEmptyInput(){
		if(null != getConfigItemsInput){
			if(!Utils.isNullOrEmpty(getConfigItemsInput.getParameterNameX11()))
				return false;
		}
		return true;
	}
}
