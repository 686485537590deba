/*
 * Holds the update-balance sequence service name as a shared constant.
 */
package mellano.oms.cust.infra;

public interface SequenceConstants {

	public static final String UPDATE_BALANCE_SEQ_SERVICE = "UpdateBalanceSequenceService";
}
