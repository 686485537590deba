/*
 * Stands in for a CPE lookup and validation service as a session bean. getCPEDetails returns a map
 * of fixed equipment values, keyed by the ASMS_* constants, plus the caller's serial number and
 * two MAC address values that share one random suffix, and it adds a fault code when the product
 * or serial matches. validateCPEDetails reports a pass whatever it receives. The two methods share
 * no state, so they can be called in any order.
 */
package mellano.oms.cust.simulator;

import com.clarify.asms.rogers.common.ValidationOutputAVo;

import java.util.ArrayList;
import java.util.HashMap;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Simulator class  for Asms CPE Update NRIS.
 */

public class ASMSCPEUpdateNRISSimulator implements SessionBean {

    private static final long serialVersionUID = 1L;


    /**
     * These constants are the keys of the map built by getCPEDetails, so callers must read the
     * response with the same strings.
     */
    public static final String ASMS_MAC_NUMBER = "MacNum";
    public static final String ASMS_MAC_TYPE = "MacType";
    public static final String ASMS_MANUFACTURER = "Equipment_Manufacturer";
    public static final String ASMS_ORGANIZATION = "OrganizationCode";
    public static final String ASMS_SKU = "SKU";
    public static final String ASMS_LOCATION_ID = "LocatorId";
    public static final String ASMS_RETURN_CODE = "ReturnCode";
    public static final String ASMS_SUB_INEVNTORY = "Subinventory";
    /**
     * Present in the response only when getCPEDetails takes its fault path; otherwise the key is
     * absent, not mapped to null.
     */
    public static final String ASMS_FAULT_CODE = "FaultCode";
    public static final String ASMS_FAULT_STRING = "FaultString";
    public static final String ASMS_DATA_MAC_ADDRESS = "DataMacAddress";
    public static final String ASMS_CABLE_MAC_ADDRESS = "MacAddress";
    public static final String ASMS_PRODUCT_CODE = "Product_Code";
    public static final String ASMS_SKU_DESCRIPTION = "SkuDescription";
    public static final String ASMS_CPE_DETAILS_IND = "CpeDetailsInd";
    public static final String ASMS_SERIAL_NUMBER = "Serial_Number";

    public void ejbCreate() {
       // Do nothing
    }

    public void ejbActivate() {
       // Do nothing
    }

    public void ejbPassivate() {
       // Do nothing
    }

    public void ejbRemove() {
       // Do nothing
    }

    /**
     * Set by the container through setSessionContext; the methods shown never read it.
     */
    private SessionContext ejbContext = null;

    public void setSessionContext(SessionContext context) {
        ejbContext = context;
    }

    /**
     * Returns simulated CPE details; a fault code is added for the listed product types
     * and for serial numbers containing "PF".
     *
     * @param productType product types, the first one is checked
     * @param serialNumber CPE serial number
     * @return map of simulated CPE details
     */
    public HashMap getCPEDetails(ArrayList<String> productType, String serialNumber) {
             // Matched with indexOf, so any substring counts: product type "TC" matches because
             // the list holds "TCPF", just as a full code such as "HDPF" does.
             String CodbList =   "WTMD,TCPF,WCZP,WHPP,WHPP,HDPF,DTPF,HVPF";
                  // Math.random() is below 1, so the suffix runs from 0 to 99998 and is not
                  // zero-padded; a draw of 42 gives "42".
                  String temp = Integer.toString((int) (Math.random() * 99999));
        System.out.println("Inside ASMSCpeDetailSimulator.getCPEDetails");
        HashMap<String, Object> responseHashMap = new HashMap<String, Object>();
        // New arrays are built on each call, so a caller that changes them does not affect later
        // responses.
        String []MacNum = {"001311a7ee4a","001311a7ee4b","001311a7ee4c"};

        String []MacType = {"D", "H", "T"};
        responseHashMap.put(ASMS_MAC_NUMBER, MacNum);
        responseHashMap.put(ASMS_MAC_TYPE, MacType);
        responseHashMap.put(ASMS_MANUFACTURER, "SA");
        responseHashMap.put(ASMS_ORGANIZATION, "CON");
        responseHashMap.put(ASMS_SKU, "RSU2510");
        responseHashMap.put(ASMS_LOCATION_ID, "SUBOU");
        responseHashMap.put(ASMS_RETURN_CODE, "Y");
        responseHashMap.put(ASMS_SUB_INEVNTORY, "Billed");

        // Both addresses use the same suffix; with temp "42" they become "55542" and "33342".
        responseHashMap.put(ASMS_DATA_MAC_ADDRESS, "555"+temp);
        responseHashMap.put(ASMS_CABLE_MAC_ADDRESS, "333"+temp);
        responseHashMap.put(ASMS_SERIAL_NUMBER, serialNumber);

           // get(0) throws IndexOutOfBoundsException on an empty product list. The serial test
           // needs "PF" past the first character: "ABPF1" gives index 2, which passes, while "PF1"
           // gives 0, which does not.
           if(CodbList.indexOf (productType.get(0)) >= 0 || serialNumber.indexOf("PF")>0){
             responseHashMap.put(ASMS_FAULT_CODE, "E00202");}

        return responseHashMap;
    }

    /**
     * Always returns a successful validation result.
     *
     * @param orderAction
     * @param equipmentExFlag
     * @param acquisitionType
     * @param nrisQueryResponse
     * @param custType
     * @param custSubType
     * @return a passed validation result
     */
    public ValidationOutputAVo validateCPEDetails(String orderAction,
                                                  Boolean equipmentExFlag,
                                                  String acquisitionType,
                                                  HashMap nrisQueryResponse,
                                                  String custType,
                                                  String custSubType) {

        System.out.println("Inside ASMSCpeDetailSimulator.validateCPEDetails");

        // The input arguments are not read; the same three success values come back on every call.
        ValidationOutputAVo objValidationOutputAVo = new ValidationOutputAVo();
        objValidationOutputAVo.setErrorDesc("Success");
        objValidationOutputAVo.setErrorCode("Success");
        objValidationOutputAVo.setValidationResponse("Passed");

        return objValidationOutputAVo;
    }
}
