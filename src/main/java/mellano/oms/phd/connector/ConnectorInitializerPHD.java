/*
 * Holds connector routing settings taken from the initial settings map: one map from a key to a
 * string array for incoming interfaces, and one from contract name to outbound queue name. The
 * constructor fills both maps through UtilsPHD readers and turns any failure into a
 * ManagementException. register() then publishes the instance as the static singleton that
 * getInstance() returns, so getInstance() only works after register(). The lookup and show methods
 * only read the two maps.
 */
package mellano.oms.phd.connector;

import mellano.epi.error.SingletonNotSetException;
import mellano.epi.management.ConfigurableCls;
import mellano.epi.management.ManagementException;
import mellano.epi.management.Registerable;
import mellano.oms.phd.infra.UtilsPHD;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Imp of the mbean interface for inspecting diff info of the JmsConnector
 *
 */
public class ConnectorInitializerPHD extends ConfigurableCls implements
        ConnectorInitializerPHDMBean, Registerable {
    
    /**
     * Set only by register(); each call overwrites it, so the most recently registered instance is
     * the one returned.
     */
    private static ConnectorInitializerPHD mInstance;
    private Map<String, String[]> incomingInterfacesMap = null;
    private Map<String, String> outboundQueuesMap = null;
    
    // a few constants
    public static final String incomingInterfaceInfoCN = "IncomingInterfaceInfo";
    public static final String outboundQueueInfoCN = "OutboundQueueInfo";
    
    public ConnectorInitializerPHD(HashMap initialSettings)
            throws ManagementException {
        super(initialSettings);
        try {
            // Each setting is cast to Object[]. A value of another type raises ClassCastException,
            // which the catch below wraps into a ManagementException, as it does with
            // ManagementException from the setters.
            setIncomingInterfacesMap((Object[]) initialSettings.get(incomingInterfaceInfoCN));
            setOutboundQueuesMap((Object[]) initialSettings.get(outboundQueueInfoCN));
        } catch (Exception e) {
            throw new ManagementException(
                    "Failed to initialize OrderConnector Service.", e);
        }
    }
    
    public void register() throws ManagementException {
        mInstance = this;
    }
    
    public static ConnectorInitializerPHD getInstance() {
        // Until register() has run, callers get an exception instead of null.
        if (mInstance == null) {
            throw new SingletonNotSetException(ConnectorInitializerPHD.class
                    .getName()
                    + " singleton was not initialized!");
        }
        return mInstance;
    }
    
    
    private void setIncomingInterfacesMap(Object[] iRowData) throws ManagementException {
        Map<String, String[]> tmpMap = UtilsPHD.readTwoColumnRawDataIntoMapWhenSecondColumnIsArr(iRowData);
        // Rejecting null here means that every constructed instance has a non-null field, so the
        // readers below skip null checks.
        if (tmpMap == null) {
            throw new ManagementException("The incomingInterfacesMap is NULL");
        }
        incomingInterfacesMap = tmpMap;
    }
    
    private void setOutboundQueuesMap(Object[] iRowData) throws ManagementException {
        Map<String, String> tmpMap = UtilsPHD.readTwoColumnRawDataIntoMap(iRowData);
        if (tmpMap == null) {
            throw new ManagementException("The outBoundQueuesMap is NULL");
        }
        outboundQueuesMap = tmpMap;
    }
    /**
     * This method gets the class name of the listener
     * according to the value item.
     * @param iContractName
     * @return
     */
    public String getClassNameByValueItem(String iContractName) {
        
        // Asks UtilsPHD for a key in the incoming map that matches the contract name.
        return UtilsPHD.getKeyByValueItem(incomingInterfacesMap, iContractName);
    }
    
    /**
     * Get the name of the queue to post the specified iContractName
     * @param iContractName
     * @return
     */
    public String getQueueNameForContract(String iContractName) {
        // Map.get yields null for a contract with no configured queue.
        return outboundQueuesMap.get(iContractName);
    }
       
    /**
     * @return Returns the Map as a printable String.
     */
    public String showIncomingInterfacesMap() {
        Map<String, String> printable = new HashMap<String, String>();
        for (Map.Entry<String, String[]> entry : incomingInterfacesMap.entrySet()) {
            // Arrays.toString prints the contents, for example [A, B]; the array's own toString
            // shows only its type and hash.
            printable.put(entry.getKey(), Arrays.toString(entry.getValue()));
        }
        return printable.toString();
    }

    /**
     * @return Returns the Map as a printable String.
     */
    public String showOutboundQueueInfo() {
        return outboundQueuesMap.toString();
    }
    
}
