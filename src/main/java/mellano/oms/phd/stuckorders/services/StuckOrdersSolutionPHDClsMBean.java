package mellano.oms.phd.stuckorders.services;

import mellano.oms.stuckorders.services.StuckOrdersSolutionClsMBean;

/**
 * This interface provides the public methods visible to all.
 * 
 *
 */
public interface StuckOrdersSolutionPHDClsMBean extends StuckOrdersSolutionClsMBean {	

	/**
	 * This method will revive the on hold order action for the input order action id
	 *
	 * @param orderActionID
	 * @return messages describing the outcome
	 */
	public String reviveOnHoldOA(String orderActionID);
}
