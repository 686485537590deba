// Stand-in for the host platform's ADTSerializer; derived from this project's calls.
package mellano.oms.utils;

import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;

public class ADTSerializer {
    /** A deep copy of the offer (through its serialized form). */
    public static ImplementedOffer clone(ImplementedOffer arg0) {
        return arg0 == null ? null : (ImplementedOffer) mellano.epi.host.Launcher.xstream().fromXML(serialize(arg0));
    }

    /** The object written out as text (XML). */
    public static String serialize(Object arg0) {
        return arg0 == null ? null : mellano.epi.host.Launcher.xstream().toXML(arg0);
    }
}
