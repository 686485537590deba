/*
 * Maps between an equipment tracker object name and the two key columns of its table row: one
 * method splits the name into order action ID and serial number, the other joins those two with
 * "__". Failures while splitting are pushed onto the session message stack instead of being
 * thrown.
 */
package mellano.oms.cust.osact;

import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.apcore.ApFilter;
import mellano.oms.cust.osact.foundation.db.X_TBEQUIPMENTTRACKER;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

public class OsactFilter implements ValueMapFilter {
	private OsactFilter() {}

	
        public static void EquipmentTracker2X_TBEQUIPMENTTRACKER(String parObjName, X_TBEQUIPMENTTRACKER objX_TBEQUIPMENTTRACKER) {
            try {
                String[] twoKeys = ApFilter.objNameToTwoKeys(parObjName);
                objX_TBEQUIPMENTTRACKER.setORDER_ACTION_ID(twoKeys[0]);
                objX_TBEQUIPMENTTRACKER.setSERIAL_NUMBER(twoKeys[1]);
            } catch (Exception e) {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
            }
        }

        public static String X_TBEQUIPMENTTRACKER2EquipmentTracker(String parORDER_ACTION_ID, String parSERIAL_NUMBER) {
            return parORDER_ACTION_ID + "__" + parSERIAL_NUMBER;
        }
}
