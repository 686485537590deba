/*
 * Reads the startup settings to build a table of request builder configurations keyed by OA type
 * and to set a simulator flag, then initializes and validates the shared AAM mapping
 * configuration. Both the table and the flag are static, so every construction overwrites what an
 * earlier one set. Any failure during construction is reported as a ManagementException.
 */
package mellano.oms.phd.aamintegration.initializer;

import mellano.epi.management.ComplexObj;
import mellano.epi.management.ConfigurableCls;
import mellano.epi.management.ManagementException;
import mellano.oms.infra.Factory;
import mellano.oms.phd.aamintegration.config.RequestBuilderConfiguration;

import java.util.HashMap;

public class AAMMappingConfigurationInitializer
extends ConfigurableCls
implements AAMMappingConfigurationInitializerMBean {
	
	protected static final String requestBuilderConfigurationProperty =  "RequestBuilderConfiguration";
	/**
	 * Used with String.split, which reads it as a regular expression; ";" has no special meaning
	 * there. "A;B" gives [A, B], and a trailing empty part is dropped, so "A;" gives [A].
	 */
	protected static final String decoratorDelimiter =  ";";
	protected static HashMap<String, RequestBuilderConfiguration> requestBuilderConfigurations;
	
	protected static final String isAAMSimulatorModeProperty =  "isAAMSimulatorMode";
	/**
	 * Stays false until a settings map supplies the flag.
	 */
	protected static Boolean isAAMSimulatorMode = false;
    
    public static Boolean getisAAMSimulatorMode() {
    	return isAAMSimulatorMode;
    }
   
    public void setisAAMSimulatorMode(HashMap initialSettings) throws ManagementException {
    	// A value that is not a Boolean fails at the cast, and the constructor wraps that failure.
    	// A missing key leaves the current value as it is.
    	Boolean testingMode = (Boolean) initialSettings.get(isAAMSimulatorModeProperty);
    	if (testingMode != null) {
    		isAAMSimulatorMode = testingMode;
    	}
    }
	
	public AAMMappingConfigurationInitializer(HashMap initialSettings) throws ManagementException {
		super(initialSettings);
		try {
			// The request builder table is read first, so a malformed table aborts before any
			// database query runs.
			readServiceProperties(initialSettings);
			setisAAMSimulatorMode(initialSettings);
			AAMMappingConfiguration.getInstance().initialize();
			AAMMappingConfiguration.getInstance().validateConfiguration();
		} catch (ManagementException me) {
			throw me;
		} catch (Exception e) {
			String m = "Service AAM Mapping Configuration Initializer failed.";
			throw new ManagementException(m, e);
		}
    }
	
    private void readServiceProperties(HashMap initialSettings) throws ManagementException {
		// The table is replaced before parsing, so a failure partway through leaves the rows
		// parsed so far visible through getRequestBuilderConfiguration.
		requestBuilderConfigurations = new HashMap<>();
        Object rawData = initialSettings.get(requestBuilderConfigurationProperty);
        if (rawData != null) {
            if (rawData.getClass().isArray()) {
            	Object[] dataArray = (Object[]) rawData;
            	RequestBuilderConfiguration configRow;
                for (int i = 0; i < dataArray.length; i++) {
                    // Each element must be a ComplexObj holding three values: OA type, decorated
                    // class and decorator list.
                    Object[] data = ((ComplexObj)dataArray[i]).getObjAr();
                    if (data.length == 3) {
						if (data[0] == null || data[1] == null || data[2] == null) {
							throw new ManagementException("Invalid Configuration Data Type ["+requestBuilderConfigurationProperty+"]");
						}
						// The OA type and decorated class must be non-empty, while the decorator
						// list may be empty.
						if (data[0].toString().equals("") || data[1].toString().equals("")) {
							throw new ManagementException("Invalid Configuration Data Type ["+requestBuilderConfigurationProperty+"]");
						}
						configRow = (RequestBuilderConfiguration)Factory.CreateAnon(RequestBuilderConfiguration.class);
						configRow.setOAType(data[0].toString());
						configRow.setDecoratedClass(data[1].toString());
						String decoratorList = data[2].toString();
						String[] decorators = null;
						// An empty list means no decorators. Splitting "" would instead yield one
						// empty class name.
						if (decoratorList.equals("")) {
							decorators = new String[0];
						} else {
							decorators = decoratorList.split(decoratorDelimiter);
						}
						configRow.setDecoratorClasses(decorators);
						// A second row with an OA type that is already in the table is rejected
						// rather than replacing the first.
						if (requestBuilderConfigurations.get(configRow.getOAType()) != null) {
							throw new ManagementException("Duplicate OAType '"+configRow.getOAType()+"' in Configuration Data Type ["+requestBuilderConfigurationProperty+"]");
						}
						requestBuilderConfigurations.put(configRow.getOAType(), configRow);
                    } else {
                        throw new ManagementException("Invalid Configuration Data Type ["+requestBuilderConfigurationProperty+"]");
                    }
                }
            } else {
                throw new ManagementException("Invalid Configuration Data Type ["+requestBuilderConfigurationProperty+"]");
            }
        } else {
            // The setting is required: it must be present, and it must be an array.
            throw new ManagementException("Missing Configuration Data Type ["+requestBuilderConfigurationProperty+"]");
        }
    }
	
	/**
	 * Returns null for an unknown OA type. Before any initializer is constructed the table itself
	 * is null.
	 */
	public static RequestBuilderConfiguration getRequestBuilderConfiguration(String oaType) {
        return requestBuilderConfigurations.get(oaType);
    }
	
}
