/*
 * Enumerates the CRM case type names, including ALL, as named constants.
 */
package mellano.oms.cust.osmediation;

public enum CRMCaseTypeEnum {
    REVIEW_DOCUMENT,
    HOME_VISIT_REQUIRED,
    ALL,
    PROCESS_TVPRODUCT,
    PROCESS_NONTVPRODUCT,
    CREDIT_EXC,
    WIRELINE_COLLECTION,
    RETENTION_CASE;

}
