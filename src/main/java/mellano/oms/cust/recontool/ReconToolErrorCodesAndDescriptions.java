/*
 * Lists the reconciliation result and error messages, each as a code paired with a text template.
 * The %s% markers show where values are placed. ReconTool passes the customer id as the one value
 * for NO_ASSIGNED_PRODUCT_FOR_CUSTOMER and null for ERROR_OCCURRED, which has no marker. Several
 * templates begin or end with line breaks so that results can be concatenated into a readable
 * report.
 */
package mellano.oms.cust.recontool;

public enum ReconToolErrorCodesAndDescriptions {

    NO_ASSIGNED_PRODUCT_FOR_CUSTOMER("NO_ASSIGNED_PRODUCT_FOR_CUSTOMER", " No Assigned Products exist for customer %s%"),
    HEADER_FOR_CUSTOMER("HEADER_FOR_CUSTOMER","\n------------------GLP for customer  %s% ------------------\n"),
    HEADER_FOR_SUBSCRIBER("HEADER_FOR_SUBSCRIBER","\n------------------SUBSCRIBER %s% ------------------\n"),
    NO_PP_OR_BO("NO_PP_OR_BO", "No Price Plans or Billing Offers found"),
    /**
     * Takes three values; PARAMETER_MISMATCH takes four, and most others take one or two.
     */
    DUPLICATE_PP( "DUPLICATE_PP", "\nPrice Plan %s% with instance %s% is duplicated to %s% \n"),
    MISSING_PP("\nMISSING_PP", "Price Plan %s% with instance %s% is missing on CM side\n"),
    WRONG_STATUS_OF_PP("\nWRONG_STATUS_OF_PP", "Price Plan %s% with instance %s% has wrong status on CM side\n"),
    OK_PP("OK_PP", "\nPrice Plan %s% with instance %s% is OK\n"),
    PARAMETER_MISMATCH("PARAMETER_MISMATCH", "\n\t %s% %s% %s% is not equal to CM value %s%."),
    MISSING_PARAMETER("MISSING_PARAMETER", "\n\t %s% %s% %s% is not present in CM."),
    ERROR_OCCURRED("ERROR_OCCURRED", "Some error occured in performing operation, see stdout log for more info .\n"),
    MISSING_BO("MISSING_BO", "ReconTool: BO instance %s% not found"),
    NO_SUBSCRIBER_FOR_BO("NO_SUBSCRIBER_FOR_BO", "ReconTool: no subscriber found for instance %s%"),
    NON_ACTIVE_NOT_SUPPORTED("","ReconTool: non active products not supported yet, AP ID = %s%"),
    NO_BO_IN_CM("NO_BO_IN_CM", "ReconTool: BO instance %s% not found on CM side"),
    OPERATION_FAILED_FOR_INSTANCE("OPERATION_FAILED_FOR_INSTANCE","ReconTool: Parameter aligning failed for BO %s% failed, see stdout log for more info"),
    NO_UPDATES_REQUIRED("NO_UPDATES_REQUIRED","ReconTool: nothing to update for instance %s%"),
    PARAMETER_FAILURE("PARAMETER_FAILURE","ReconTool: Failure for instance %s% with error %s%"),
    /**
     * Its text contains SUCCESS, the substring that
     * ReconTool.alignParametersAndResourcesToAbpByInstance looks for in a response.
     */
    PARAMETER_SUCCESS("PARAMETER_SUCCESS","ReconTool: SUCCESS: Instance %s% was updated successfully"),
    MISSING_OA("MISSING_OA","ReconTool: No OA found for product %s%"),
    OLD_BILLING_PARAM("OLD_BILLING_PARAM","ReconTool: Update Failed: Billing parameter instance %s% is not latest"),
    INVALID_REMOVE_ACTION("","ReconTool: Update Failed for Instance %s% : Not able to perform: %s% operation, because of active status in OMS"),
    FAILED_GETTING_PROV_DATE("FAILED_GETTING_PROV_DATE","Exception while calling getLastProvDateOfResumedProduct for billing id = %s%"),
    INVALID_ADD_ACTION("","ReconTool: Update Failed for Instance %s% : Not able to perform: %s% operation, because of ceased status in OMS");


    /**
     * getCode() does not always equal the constant's name: some codes are empty and two begin with
     * a line break, so use the constant itself where a unique key is needed.
     */
    private String code;
    private String description;

    private ReconToolErrorCodesAndDescriptions(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }


}
