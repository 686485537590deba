/*
 * Chooses a resource pool id for an ordering item and fetches resource details through the OSS
 * interface. A single instance is made on demand through Factory.CreateAnon.
 * retrievePoolIdByApItem parses the PoolIds config item into a key-to-pool map on every call, then
 * picks a key by whether the item is main, its technology and its order action context.
 * getResourceDetailsFromSRM sends a type and value lookup and returns the first result.
 */
package mellano.oms.cust.cih.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Retrieving the Pool Ids as per the given technology and also as per the ServiceType
 */

public class SRMUtilsImpl {

    private static SRMUtilsImpl instance = null;

    private static final Log _log = LogManagerFactory.get().find(SRMUtilsImpl.class);

    /**
     * Created on first use; createInstance checks again inside its lock, so two first callers
     * assign only one instance.
     */
    public static SRMUtilsImpl getInstance() {
        if (instance == null) {
            SRMUtilsImpl.createInstance();
        }
        return instance;
    }

    private static synchronized void createInstance() {
        if (instance != null) {
            return;
        }

        instance = (SRMUtilsImpl) Factory.CreateAnon(SRMUtilsImpl.class);
    }

    /**
     * @param apItem
     * @return String
     *         gives the pool id for the item as per its type and technology
     */

    public String retrievePoolIdByApItem(ApTechImpl apItem) {

        String poolId = null;
        // The map is rebuilt from configuration on every call, so config changes take effect on
        // the next lookup.
        Map<String, String> poolIdMap = getPoolIdMapFromConfigItem();

        // A null item gives a null pool id.
        if (!UtilsImpl.getInstance().isNullObject(apItem)) {
            // Main FTEL items use the TFI MSISDN rules and other main wireless items use the
            // wireless MSISDN rules; a main item that is neither gives null.
            if (apItem.isMain()) {
                if (apItem.isFTEL()) {
                    poolId = retrievePoolIdOfMSISDNforTFI(apItem, poolIdMap);
                } else {
                    if (apItem.isWireless()) {
                        poolId = retrievePoolIdOfMSISDNforWireless(apItem, poolIdMap);
                    }
                }
            } else {
                // SIM_Wireline is tested before SIM, so an item for which both hold gets TFI_SIM;
                // a non-main item that is neither gives null.
                if (apItem.isSIM_Wireline()) {
                    poolId = retrievePoolIdOfSIMforTFI(poolIdMap);
                } else if (apItem.isSIM()) {
                    poolId = retrievePoolIdOfSIMforWireless(apItem, poolIdMap);
                }
            }
        }

        return poolId;

    }

    /**
     * @param apItem
     * @param poolIdMap
     * @return String
     *         given the apitem it will check the technology and get the pool id
     */

    private String retrievePoolIdOfMSISDNforTFI(ApTechImpl apItem, Map<String, String> poolIdMap) {
        String primaryPoolId = null;
        // DTH maps to key TFI_MSISDN and HFC maps to HFC_MSISDN; any other technology is logged
        // and gives null.
        if (apItem.isDTHTechnlogy()) {
            primaryPoolId = poolIdMap.get("TFI_MSISDN");
        } else if (apItem.isHFCTechnology()) {
            primaryPoolId = poolIdMap.get("HFC_MSISDN");
        } else {
            if (_log.canLogError()) {
                _log.error("SRMUtilsImpl:retrievePoolIdOfMSISDNforTFI: ==> Technology is neither DTH nor HFC" + " for OA "
                        + apItem.getOrderActionId());
            }
        }

        return primaryPoolId;
    }

    /**
     * @param apItem
     * @param poolIdMap
     * @return String
     *         return the pool id details for wireless MSISDN (migrated, mass or general)
     */
    private String retrievePoolIdOfMSISDNforWireless(ApTechImpl apItem, Map<String, String> poolIdMap) {

        String primaryPoolId;
        String reasonId = apItem.getReasonVal().getCode();
        // The item's reason code is looked up in the comma-separated config item
        // MigrationPrePostReasonCodes.
        boolean isReasonCodeMigratedPrePost = ActivityServicesImpl.getInst().isStringInConfItemsSepByComma(reasonId,
                "MigrationPrePostReasonCodes");
        // Mass provide or mass port-in is decided from the order action's sales channel and the
        // order action type code.
        boolean isMsPROrMsPiDone = ActivityServicesImpl.getInst().isMassProvideOrMassPortIn(
                apItem.getOrderAction().getsalesChannel(), apItem.getOrderActionType().getCode());
        // Migrated reasons take precedence over mass orders, and both take precedence over the
        // general WLSM_MSISDN_GEN key.
        if (isReasonCodeMigratedPrePost) {
            primaryPoolId = poolIdMap.get("WLSM_MSISDN_MIGRATED");
        } else if (isMsPROrMsPiDone) {
            primaryPoolId = poolIdMap.get("WLSM_MSISDN_MS");
        } else {
            primaryPoolId = poolIdMap.get("WLSM_MSISDN_GEN");
        }

        return primaryPoolId;
    }

    /**
     * @param poolIdMap
     * @return String
     *         returns the pool id details for Wireline-SIM
     */
    private String retrievePoolIdOfSIMforTFI(Map<String, String> poolIdMap) {
        String secondaryPoolId = poolIdMap.get("TFI_SIM");

        return secondaryPoolId;
    }

    /**
     * @param apItem
     * @param poolIdMap
     * @return String
     *         return the pool id details for wireless-SIM
     */
    private String retrievePoolIdOfSIMforWireless(ApTechImpl apItem, Map<String, String> poolIdMap) {

        // Uses the reason of the SIM's main item, not the SIM's own reason.
        String reasonId = apItem.getMainItem().getReasonVal().getCode();
        boolean isReasonCodeMigratedPrePost = ActivityServicesImpl.getInst().isStringInConfItemsSepByComma(reasonId,
                "MigrationPrePostReasonCodes");
        String secondaryPoolId;

        if (isReasonCodeMigratedPrePost) {
            // Migrated cases give an empty string rather than null, so callers can tell this case
            // from a key missing in the map.
            secondaryPoolId = "";
        } else {
            secondaryPoolId = poolIdMap.get("WLSM_SIM");
        }
        return secondaryPoolId;

    }

    /**
     * Turns a value such as "TFI_SIM:P1,WLSM_SIM:P2" into {TFI_SIM=P1, WLSM_SIM=P2}; with a
     * repeated key the later entry wins, and a key missing from the config later reads as null.
     */
    public Map<String, String> getPoolIdMapFromConfigItem() {
        Map<String, String> poolIdMap = new HashMap<String, String>();
        String poolIds = ConfigItemServices.getConfigValueByName("PoolIds");
        String[] poolIdsWithServiceTypeAsArray = poolIds.split(",");

        for (int i = 0; i < poolIdsWithServiceTypeAsArray.length; i++) {
            String[] poolIdsWithServiceType = poolIdsWithServiceTypeAsArray[i].split(":");
            poolIdMap.put(poolIdsWithServiceType[0], poolIdsWithServiceType[1]);
        }

        return poolIdMap;
    }

    /**
     * @param resourceValue
     * @param resourceType
     * @return the resource details found in SRM, or null if the lookup failed
     */
    public DispResourceImpl getResourceDetailsFromSRM(final String resourceValue, final String resourceType) {

        // Stays null unless the lookup returns successCN.
        DispResourceImpl output = null;
        List<DispResource> outputList = new ArrayList<DispResource>();

        // The criteria are left at their defaults; the search is described only by the resource
        // type and value on dispResource.
        SnCriteria criteria = (SnCriteria) Factory.CreateAnon(SnCriteria.class);

        DispResource dispResource = (DispResource) Factory.CreateAnon(DispResource.class);
        dispResource.setexternalType(resourceType);
        dispResource.setvalueVal(resourceValue);

        // outputList is passed in to receive results; on success its first element is returned as
        // a DispResourceImpl.
        ErrorCode status = ((OssInterfaceImpl) OssInterface.getOssInstance()).getResourceDetails(null, criteria,
                dispResource, outputList);

        if (status == ErrorCode.successCN) {
            output = (DispResourceImpl) outputList.get(0);
        }

        return output;
    }
}
