/*
 * Extends the base class's closed user group output with a target CBP value. After the base class
 * builds each group, the value is copied from the affiliate details onto that group's user group
 * details.
 */
package mellano.oms.affiliate.cih.services.assignedproduct;

import mellano.oms.affiliate.services.datatypes.assignedproduct.CUGDetailsInfoAffiliate;
import mellano.oms.cust.cih.services.assignedproduct.GetClosedUserGroupsServiceImpl;
import mellano.oms.phd.services.datatypes.assignedproduct.CUGDetailsInfoPHD;

import com.mellano.cih.services.assignedproduct.lib.ClosedUserGroup;

public class GetClosedUserGroupsServiceAffiliate extends
		GetClosedUserGroupsServiceImpl {

	@Override
	protected ClosedUserGroup getCUG(CUGDetailsInfoPHD iCugDetails) {
		ClosedUserGroup cug = super.getCUG(iCugDetails);
		// The cast assumes every details object passed here is a CUGDetailsInfoAffiliate; any
		// other subtype throws ClassCastException.
		String targetCBPStr = ((CUGDetailsInfoAffiliate)iCugDetails).getmTargetCBP();
		cug.getUserGroupDetailsX1().setTargetCBPX11(targetCBPStr);
		return cug;
	}
}
