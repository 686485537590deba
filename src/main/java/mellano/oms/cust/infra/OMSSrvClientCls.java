package mellano.oms.cust.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.log.Msg;
import mellano.epi.management.ConfigurableCls;
import mellano.epi.management.ManagementException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the service XML log directory, the service command class names and the
 * print-all-services option from the configuration.
 */
public class OMSSrvClientCls extends ConfigurableCls implements OMSSrvClientClsMBean{

	/** The directory name where the service xml files are located*/
	public static final String logSrvDirectoryName = "xmlLogSrvDirectory";
	public static final String srvCommandClassName = "srvCommandClassName";
	public static final String printAllServices = "printAllServices";
	public static String confLogSrvDirectory;
	/**
	 * These fields are static and shared by every instance. Each construction appends to this list
	 * and never clears it.
	 */
	public static List<String> srvCommandClassNameList = new ArrayList<String>();
	/**
	 * This flag only ever changes to true, in the constructor.
	 */
	public static boolean printAllServicesFlag = false;
	
    protected final Log _log =
        LogManagerFactory.get().find(OMSSrvClientCls.class);
    
    public OMSSrvClientCls(HashMap initialSettings) throws ManagementException {
        super(initialSettings);
        
        confLogSrvDirectory = (String)initialSettings.get(logSrvDirectoryName);
        // An early return here skips reading the command class names and the print option. They
        // then keep their defaults: an empty list and false.
        if(confLogSrvDirectory==null || confLogSrvDirectory.length()==0)
        {
        	_log.error("XML log service file directory ("+logSrvDirectoryName+") parameter in epi.xml doesn't exist or is empty");
            return;
        }
        _log.info("XML log file directory from conf is '"+confLogSrvDirectory+"'");
        // A directory that is configured but does not exist also returns early and leaves the
        // defaults in place.
        if(!new File(confLogSrvDirectory).exists())
        {
        	_log.error("This directory doesn't exist : "+confLogSrvDirectory);
            return;
        }
        
        // Check if there is a certain class name that needs to execute the services
        Object rawData = initialSettings.get(srvCommandClassName);
        if (rawData != null) {
            if(!rawData.getClass().isArray()) {
                _log.error(Msg.def.get(24, srvCommandClassName));
            } else {

            // Elements are cast to String and added in configuration order.
            Object[] srvCommandClassNameArray = (Object[])rawData;
            for(int i=0;i<srvCommandClassNameArray.length;i++) {
            	srvCommandClassNameList.add((String)srvCommandClassNameArray[i]);
            }
            }
        }
        
        // Check if all the services needs to be printed
        Boolean printAllServicesBoolean = (Boolean)initialSettings.get(printAllServices);
        // A missing value or false leaves the flag false.
        if (printAllServicesBoolean != null && printAllServicesBoolean.booleanValue() == true) {
        	printAllServicesFlag = true;
        }

       
   }


   

}
