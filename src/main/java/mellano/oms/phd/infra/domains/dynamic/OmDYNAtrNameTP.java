/*
 * Names the dynamic attributes as one domain of coded values, each a constant resolved through
 * this class's own def when the class loads. Many field names differ from their codes in casing or
 * length, so search by the quoted code, not by the field name. getValueClass fixes OmDYNAtrName as
 * the type every lookup is cast to.
 */
package mellano.oms.phd.infra.domains.dynamic;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class OmDYNAtrNameTP extends OmsDomain
{
    /**
     * Must come first, because every constant below calls findByCode on it during static
     * initialization.
     */
    public final static OmDYNAtrNameTP def = new OmDYNAtrNameTP();

    public final static OmDYNAtrName IS_MASS_OA = (OmDYNAtrName)def.findByCode("IS_MASS_OA");
    public final static OmDYNAtrName IS_RESCHEDULED_BY_MASS_OA = (OmDYNAtrName)def.findByCode("IS_RESCHEDULED_BY_MASS_OA");
    /**
     * Camel-case names here map to upper-case codes, for example IsBiometricCheckRequired to
     * IS_BIOMETRIC_CHECK_REQUIRED.
     */
    public final static OmDYNAtrName IsBiometricCheckRequired = (OmDYNAtrName)def.findByCode("IS_BIOMETRIC_CHECK_REQUIRED");
    public final static OmDYNAtrName IsBiometricCheckPerformed = (OmDYNAtrName)def.findByCode("IS_BIOMETRIC_CHECK_PERFORMED");
    public final static OmDYNAtrName CASETYPE = (OmDYNAtrName)def.findByCode("CASE_TYPE");
    /**
     * These use short codes: FULFILLMENT_OPTION is FO and RETURN_METHOD is RM.
     */
    public final static OmDYNAtrName FULFILLMENT_OPTION = (OmDYNAtrName)def.findByCode("FO");
    public final static OmDYNAtrName RETURN_METHOD = (OmDYNAtrName)def.findByCode("RM");
    public final static OmDYNAtrName RETURN_STATUS = (OmDYNAtrName)def.findByCode("RETURN_STATUS");
    public final static OmDYNAtrName EqpAvailability = (OmDYNAtrName)def.findByCode("EQP_AVAILABILITY");
    public final static OmDYNAtrName ReviewDocCaseID = (OmDYNAtrName)def.findByCode("REVIEW_DOCUMENT_CASE_ID");
    public final static OmDYNAtrName Reservation_id = (OmDYNAtrName)def.findByCode("RESERVATION_ID");

    /**
     * These use abbreviated codes: CampaignId is CAMP_ID, OnBehalfUserId is ON_BE_USR_ID and
     * OnBehalfDealerCode is ON_BE_DE_CO.
     */
    public final static OmDYNAtrName CampaignId = (OmDYNAtrName)def.findByCode("CAMP_ID");
    public final static OmDYNAtrName CampaignDesc = (OmDYNAtrName)def.findByCode("CAMPAIGN_DESC");
    public final static OmDYNAtrName OnBehalfUserId = (OmDYNAtrName)def.findByCode("ON_BE_USR_ID");
    public final static OmDYNAtrName OnBehalfDealerCode = (OmDYNAtrName)def.findByCode("ON_BE_DE_CO");
    public final static OmDYNAtrName IsImmChargesClosed = (OmDYNAtrName)def.findByCode("IS_IMM_CHARGES_CLOSED");
    public final static OmDYNAtrName IsImmChargesCreated = (OmDYNAtrName)def.findByCode("IS_IMM_CHARGES_CREATED");
    /**
     * The field's casing differs from its code; the lookup uses the code exactly as written.
     */
    public final static OmDYNAtrName ContractGenerationisNeeded = (OmDYNAtrName)def.findByCode("CONTRACT_GENERATION_IS_NEEDED");
    public final static OmDYNAtrName ContractId = (OmDYNAtrName)def.findByCode("CONTRACT_ID");
    public final static OmDYNAtrName HOMEVISITCASEID = (OmDYNAtrName)def.findByCode("HOME_VISIT_CASE_ID");

    public final static OmDYNAtrName PortingDate = (OmDYNAtrName)def.findByCode("PORTING_DATE");
    public final static OmDYNAtrName EXT_TRANSACTION_IND = (OmDYNAtrName)def.findByCode("EXT_TRANSACTION_IND");
    /**
     * From here through ON_HOLD_OA_ORIGINAL_DUE_DATE, each code is identical to its field name.
     */
    public final static OmDYNAtrName IS_ON_HOLD_BY_PRIORITY_REQ = (OmDYNAtrName)def.findByCode("IS_ON_HOLD_BY_PRIORITY_REQ");
    public final static OmDYNAtrName IS_RESCHEDULED_BY_PRIORITY_REQ = (OmDYNAtrName)def.findByCode("IS_RESCHEDULED_BY_PRIORITY_REQ");
    public final static OmDYNAtrName PRIORITY_REQ_TYPE = (OmDYNAtrName)def.findByCode("PRIORITY_REQ_TYPE");

    public final static OmDYNAtrName PRIORITY_REQ_DUE_DATE = (OmDYNAtrName)def.findByCode("PRIORITY_REQ_DUE_DATE");
    public final static OmDYNAtrName ON_HOLD_OA_ORIGINAL_DUE_DATE = (OmDYNAtrName)def.findByCode("ON_HOLD_OA_ORIGINAL_DUE_DATE");
    
    public final static OmDYNAtrName IS_ACCUMULATED_PERFORMED = (OmDYNAtrName)def.findByCode("IS_ACCUMULATED_PERFORMED");
    
    public final static OmDYNAtrName StoreId = (OmDYNAtrName)def.findByCode("STORE_ID");
    public final static OmDYNAtrName isUpdateBillingAddress = (OmDYNAtrName)def.findByCode("IS_UPDATE_BILLING_ADDRESS");
    public final static OmDYNAtrName STB_COLLECTION_CASE_ID = (OmDYNAtrName)def.findByCode("STB_COLLECTION_CASE_ID");
    

    /**
     * Every constant above is cast to OmDYNAtrName, the class named here.
     */
    protected Class getValueClass()
    {
        return OmDYNAtrName.class;
    }

    public static class OmDYNAtrName extends EncodedStringType.EncodedString {}
}
