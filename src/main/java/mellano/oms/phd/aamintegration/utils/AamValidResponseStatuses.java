/*
 * Enumerates three status codes, CS, CE and CU, as constants.
 */
package mellano.oms.phd.aamintegration.utils;

public enum AamValidResponseStatuses {
    CS,
    CE,
    CU
}
