/*
 * Looks up, creates and maps biometric authentication result records through a DataManager, and
 * works out an order-level flag for whether the biometric check step is needed. The two retrieve
 * methods fill a temporary object with match values and query by example. Neither throws: on
 * failure each pushes message 391 to the session stack and returns the list as it stands.
 * saveBiometricChecksToDB walks customer records and builds one result object per validation entry
 * through createBOAndMapADT2BO, which draws a new ordering key and copies fields with mapADT2BO.
 * storeBiometricSettingsOnOrder folds device, authentication and order-action conditions into one
 * boolean saved on the order, and isCustomerBiometricCheckPerformed reports whether every customer
 * record is authenticated.
 */
package mellano.oms.affiliate.osact.general;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.oms.affiliate.osmediation.BiometricalAuthenticationResultBO;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrder;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;

import com.mellano.affiliate.cih.services.oms.lib.BiometricCustomerInfo;
import com.mellano.affiliate.cih.services.oms.lib.BiometricSettings;
import com.mellano.affiliate.cih.services.oms.lib.BiometricValidationInfo;

import java.util.LinkedList;

/**
 * This class responsible for Biometric validation utilities
 */
public class BiometricValidationUtils {
    protected static final Log _log = LogManagerFactory.get().find(BiometricValidationUtils.class);
    /**
     * Levels for the malfunction bypass indicator; storeBiometricSettingsOnOrder only ever tests
     * for REQUIRED_BIOMETRIC_INT_CN (2).
     */
    public static final int NOT_REQUIRED_BIOMETRIC_INT_CN = 0;
    public static final int OPTIONAL_BIOMETRIC_INT_CN = 1;
    public static final int REQUIRED_BIOMETRIC_INT_CN = 2;

    public static final String BIOMETRIC_CUSTOMER_TYPE_CN = "Customer";
    /**
     * Sequence name passed to getNewOrderingKey, so each new result object gets its key from this
     * sequence.
     */
    public static final String BIOMETRIC_VALIDATION_TABLE_SEQUENCE_NAME_CN = "BiometricalAuthenticationResultBO";

    public BiometricValidationUtils() {
    }

    /**
     * Retrieve data from X_CUST_BIO_AUTH_RESULT table by Activity Logical Name and External Order Id
     * @param iActivityLogicalName
     * @param iExternalOrderId
     * @return LinkedList
     */
    public static LinkedList<BiometricalAuthenticationResultBO> retrieveBioAuthByExtOrderId(
            String iActivityLogicalName, String iExternalOrderId, boolean iIsValid) {

        DataManager dataManager = null;
        LinkedList<BiometricalAuthenticationResultBO> resultSet = new LinkedList<BiometricalAuthenticationResultBO>();
        try {
            // Create Bio Auth Result BO
            dataManager = DataManagerFactory.get();
            // The temporary object serves only as a query template: the values set on it below are
            // what queryByExample matches rows against.
            BiometricalAuthenticationResultBO example =
                (BiometricalAuthenticationResultBO) dataManager.createTemporary(BiometricalAuthenticationResultBO.class);
            example.setm_activityLogicalName(iActivityLogicalName);
            example.setm_externalOrderId(iExternalOrderId);
            example.setm_isValid(iIsValid);

            // Retrieve records from table
            dataManager.queryByExample(example, resultSet);
        } catch (Exception e) {
            // Errors are logged and reported as message 391 on the session stack rather than
            // thrown, so an empty returned list does not by itself mean no rows matched; callers
            // must check the message stack to tell the two apart.
            _log.error("Exception occurred during retrieving data from X_CUST_BIO_AUTH_RESULT table");
            IlMessage msg = new IlMessage(391);
            IlSession.getSession().getMessageStack().push(msg);
        }
        // Runs after a failure too, so the logged count is the size of whatever list is returned.
        _log.info("Retrieving data from X_CUST_BIO_AUTH_RESULT was done. " + resultSet.size() + " rows was fetched.");
        return resultSet;
    }

    /**
     * Retrieve data from X_CUST_BIO_AUTH_RESULT table by Activity Logical Name , Customer ID
     * and External Order Id
     * @param iActivityLogicalName
     * @param iCustomerID
     * @param iExternalOrderId
     * @return LinkedList
     */
    public static LinkedList<BiometricalAuthenticationResultBO> retrieveBioAuthByCustIdAndExtOrderId(
            String iActivityLogicalName,  String iCustomerID,  String iExternalOrderId, boolean iIsValid) {

        DataManager dataManager = null;
        LinkedList<BiometricalAuthenticationResultBO> resultSet = new LinkedList<BiometricalAuthenticationResultBO>();
        try {
            // Create Bio Auth Result BO
            dataManager = DataManagerFactory.get();
            BiometricalAuthenticationResultBO example =
                (BiometricalAuthenticationResultBO) dataManager.createTemporary(BiometricalAuthenticationResultBO.class);
            example.setm_activityLogicalName(iActivityLogicalName);
            // Same as the lookup by external order id, but the customer ID is added to the
            // template, narrowing the match to one customer's rows.
            example.setm_customerID( iCustomerID);
            example.setm_externalOrderId(iExternalOrderId);
            example.setm_isValid(iIsValid);

            // Retrieve records from table
            dataManager.queryByExample(example, resultSet);

        } catch (Exception e) {
            _log.error("Exception occurred during retrieving data from X_CUST_BIO_AUTH_RESULT table");
            IlMessage msg = new IlMessage(391);
            IlSession.getSession().getMessageStack().push(msg);
        }
        _log.info("Retrieving data from X_CUST_BIO_AUTH_RESULT was done. " + resultSet.size() + " rows was fetched.");
        return resultSet;
    }

    /**
     * Map BiometricValidationInfo fields into BiometricalAuthenticationResultBO
     * @param iAdtData
     * @param iBoData
     */
    public static void mapADT2BO(BiometricValidationInfo iAdtData, BiometricalAuthenticationResultBO iBoData) {
        // Copies the audit number, customer ID and error code and description, then always sets
        // the valid flag, so every mapped result carries the flag that the retrieve methods filter
        // on.
        iBoData.setm_auditNumber(iAdtData.getAuditNumberX11());
        iBoData.setm_customerID(iAdtData.getCustomerIDX11());
        iBoData.setm_errorCode(iAdtData.getErrorCodeX11());
        iBoData.setm_errorDesc(iAdtData.getErrorDescX11());
        iBoData.setm_isValid(true);
    }

    /**
     * Map BiometricalAuthenticationResultBO fields into BiometricValidationInfo
     * @param iBoData
     * @param iAdtData
     */
    public static void mapBO2ADT(BiometricalAuthenticationResultBO iBoData,BiometricValidationInfo iAdtData) {
        // Copies the same four fields back; the valid flag, logical name and order id on the
        // result object are not carried over.
        iAdtData.setAuditNumberX11(iBoData.getm_auditNumber());
        iAdtData.setCustomerIDX11(iBoData.getm_customerID());
        iAdtData.setErrorCodeX11(iBoData.getm_errorCode());
        iAdtData.setErrorDescX11(iBoData.getm_errorDesc());
    }

    /**
     * Create BiometricalAuthenticationResultBO and map fields from BiometricValidationInfo
     * @param iAdtData
     * @return BO object
     */
    public static BiometricalAuthenticationResultBO createBOAndMapADT2BO(BiometricValidationInfo iAdtData) {
        BiometricalAuthenticationResultBO boObj = null;
        String key = null;
        try {
            // The key is drawn before creation so the failure log can show it; if drawing the key
            // itself throws, the log shows a null key.
            key = UtilsImpl.getInstance().getNewOrderingKey(BIOMETRIC_VALIDATION_TABLE_SEQUENCE_NAME_CN);
            boObj = (BiometricalAuthenticationResultBO) BiometricalAuthenticationResultBO.create(key);
            mapADT2BO(iAdtData, boObj);
        } catch (DataManagerException e) {
            _log.error("Failed to create a new BiometricalAuthenticationResultBO with key: " + key);
            // Only DataManagerException is caught; in that case null is returned, and
            // saveBiometricChecksToDB skips that entry.
            IlMessage msg = new IlMessage(391, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return boObj;
    }

    /**
     *This method check customer biometrics input and store it order
     * @param iBiometricSettingsObj
     * @param iOrder
     */
    public static void storeBiometricSettingsOnOrder(BiometricSettings iBiometricSettingsObj, OmOrder iOrder) {
        // Starts true and each check below can only clear it. Example: device malfunction with
        // bypass indicator 1 and an authenticated user leaves it true; the same case with
        // indicator 2 sets it false.
        boolean isToShowPerformBioCheckActivity = true;
        boolean isUserAuthenticated = iBiometricSettingsObj.getIsUserAuthenticatedX11();
        boolean isDeviceMalfunction = iBiometricSettingsObj.isIsDeviceMalfunctionX11();
        int isBypassAllowed = iBiometricSettingsObj.getIsMalfunctionBypassAllowedX11();

        if (isDeviceMalfunction && (isBypassAllowed == REQUIRED_BIOMETRIC_INT_CN)) {
            _log.info("The device is malfunction and byPass indicator = 2, since PerformBiometricChecks is not shown");
            isToShowPerformBioCheckActivity = false;
        }

        if (!isUserAuthenticated) {
            _log.info("UserAuthenticated indicator is false, therefore PerformBiometricChecks is not shown...");
            isToShowPerformBioCheckActivity = false;
        }
        String orderID = iOrder.getOrderUnitIdVal();
        // The order-action check runs only for a non-empty order id, and only the first order
        // action found is examined.
        if (!Utils.isNullOrEmpty(orderID)) {
            ListSet oaList = OmOrderActionImpl.getOrderActionByOrderId(orderID);

            if (oaList.size() != 0) {
                OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) oaList.get(0);
                boolean isCwRoBiometricSkipRequired = ActivityServicesAffiliate.isCwRoCESkipRequired(orderActionImpl);
                if (isCwRoBiometricSkipRequired) {
                    isToShowPerformBioCheckActivity = false;
                }
            }
        }

        // The combined result is stored as the order's IsBiometricCheckRequired dynamic attribute.
        ActivityServicesAffiliate.saveDynamicAttributeAtOrder(iOrder, OmDYNAtrNameTP.IsBiometricCheckRequired, isToShowPerformBioCheckActivity);
    }

    /**
     * Saving Biometrics checks to DB(X_CUST_BIO_AUTH_RESULT table)
     * @param iCstomerValidationInfoArray
     * @param iExternalOrderId
     * @param iActivityLogicalName
     */
    public static void saveBiometricChecksToDB(BiometricCustomerInfo[] iCstomerValidationInfoArray,
                                               String iExternalOrderId, String iActivityLogicalName) {
        // A null array is a no-op; no records are created.
        if (iCstomerValidationInfoArray == null) {
            return;
        }

        int custRecordsCount = iCstomerValidationInfoArray.length;

        for (int i = 0; i < custRecordsCount; i++) {
            BiometricValidationInfo[] biometricValidationInfoArray =
                iCstomerValidationInfoArray[i].getBiometricInfoListX11();

            // Customers without validation entries are skipped, and the log line below reads its
            // customer id from the first entry.
            if (biometricValidationInfoArray == null || biometricValidationInfoArray.length == 0) {
                continue;
            }
            _log.info("Saving " + biometricValidationInfoArray.length + " validation results for customerId: " +
                      biometricValidationInfoArray[0].getCustomerIDX11());
            for (BiometricValidationInfo validationDetails : biometricValidationInfoArray) {
                BiometricalAuthenticationResultBO bioAuthResultBO = createBOAndMapADT2BO(validationDetails);
                // A null here means creation failed and the error is already on the message stack;
                // the remaining entries are still processed.
                if (bioAuthResultBO != null) {
                    bioAuthResultBO.setm_activityLogicalName(iActivityLogicalName);
                    bioAuthResultBO.setm_externalOrderId(iExternalOrderId);
                    // The success flag comes from the customer-level authenticated value, so all
                    // entries of one customer get the same value.
                    bioAuthResultBO.setm_isSuccessful(iCstomerValidationInfoArray[i].getIsAuthenticatedX11());
                }
            }
        }
    }

    /**
     * Check if biometric authentication was performed successfully for all customer info
     * @param iCstomerValidationInfoArray
     * @return boolean
     */
    public static boolean isCustomerBiometricCheckPerformed(BiometricCustomerInfo[] iCstomerValidationInfoArray) {
        // False for a null or empty array; otherwise true only if every record's authenticated
        // value is non-null and true. Example: records [true, null] give false. The loop does not
        // stop early, but later records cannot turn the result back to true.
        boolean isBiometricCheckPerformed = false;

        if (null != iCstomerValidationInfoArray && iCstomerValidationInfoArray.length > 0) {
            isBiometricCheckPerformed = true;
            int custRecordsCount = iCstomerValidationInfoArray.length;
            for (int i = 0; i < custRecordsCount; i++) {
                if (null == iCstomerValidationInfoArray[i].getIsAuthenticatedX11() ||
                    !iCstomerValidationInfoArray[i].getIsAuthenticatedX11()) {
                    isBiometricCheckPerformed = false;
                }
            }
        }
        return isBiometricCheckPerformed;
    }
}
