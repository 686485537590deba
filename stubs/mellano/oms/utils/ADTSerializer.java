// Stand-in for the host platform's ADTSerializer; derived from this project's calls.
package mellano.oms.utils;

import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;

public class ADTSerializer {
    public static ImplementedOffer clone(ImplementedOffer arg0) {
        return null;
    }

    public static String serialize(Object arg0) {
        return null;
    }
}
