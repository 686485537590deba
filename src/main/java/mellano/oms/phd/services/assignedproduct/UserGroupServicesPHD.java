/*
 * Fetches CUG details for a list of ids through the PHD mediation interface, behind one lazily
 * built shared instance, and reports failures on the session message stack instead of throwing.
 */
package mellano.oms.phd.services.assignedproduct;

import mellano.epi.util.ListSet;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.phd.osmediation.CmInterfacePHD;
import mellano.oms.phd.services.datatypes.assignedproduct.CUGDetailsInfoListPHD;

public class UserGroupServicesPHD {

    private static UserGroupServicesPHD instance;
    /**
     * Synchronized so that concurrent first calls build only one instance, which comes from
     * Factory.CreateAnon rather than the constructor.
     */
    public static synchronized UserGroupServicesPHD getInstance()
    {
        if (instance==null)
        {
            instance = (UserGroupServicesPHD) Factory.CreateAnon(UserGroupServicesPHD.class);
        }
        return instance;
    }
	
	public CUGDetailsInfoListPHD getCUGDetails (ListSet iCUGIdsList, ObjectHolder billingExceptionHolder) {
		try {
			return CmInterfacePHD.getCmInstancePHD().getCUGDetails(iCUGIdsList, billingExceptionHolder);
		} catch (Exception exObj) {
			IlMessage errMsg = new IlMessage (3009, exObj, true);
			IlSession.getSession().getMessageStack().push(errMsg);
			return null;
		}
	}
}
