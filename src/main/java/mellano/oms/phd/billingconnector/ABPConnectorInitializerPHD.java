/*
 * Reads two optional integer function ids from the startup settings map, after the base
 * initializer has run, and stores them on the shared ABPServicesPHD instance for later CUG-details
 * and create-subscriber calls. An absent key keeps the default already held in ABPServicesPHD.
 */
package mellano.oms.phd.billingconnector;

import mellano.epi.management.ManagementException;
import mellano.oms.billingconnector.ABPConnectorInitializer;

import java.util.HashMap;

public class ABPConnectorInitializerPHD extends ABPConnectorInitializer {
    private static final String GetCUGDetailsCN = "getCUGDetails";
    private static final String CreateNewSubscriberCN = "createNewSubscriber";

    public ABPConnectorInitializerPHD(HashMap initialSettings) throws ManagementException{
        super(initialSettings);
        try{

            //messageIDGetCUGDetails
            Integer getCUGDetailsTmp = (Integer)initialSettings.get(GetCUGDetailsCN);
            // Null means the key is missing, so the default id stays in place.
            if (getCUGDetailsTmp != null)
                ABPServicesPHD.getPHDInstance().setmGetCUGDetails(getCUGDetailsTmp.intValue());
            //messageCreateNewSubscriber
            Integer createNewSubscriberTmp = (Integer)initialSettings.get(CreateNewSubscriberCN);
            if (createNewSubscriberTmp != null)
                ABPServicesPHD.getPHDInstance().setCreateNewSubscriber(createNewSubscriberTmp.intValue());

        }catch (Exception e) {
          // Any failure, such as a ClassCastException when a setting is not an Integer, is
          // reported as a ManagementException.
          throw new ManagementException("Failed to initialize ABP connector", e);
        }
    }
}
