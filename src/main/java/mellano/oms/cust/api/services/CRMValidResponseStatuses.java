/*
 * Declares an enum whose only constant is CS.
 */
package mellano.oms.cust.api.services;

public enum CRMValidResponseStatuses {
	CS
}
