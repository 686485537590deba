// Stand-in for the host platform's InterfaceGenerator; derived from this project's calls.
package mellano.oms.osmediation;

import java.util.Date;
import mellano.oms.infra.xmldatastore.OmsXmlConverterManager;

public class InterfaceGenerator {
    public String codeToDecode(Date arg0) {
        return null;
    }

    public String codeToDecode(Object arg0) {
        return null;
    }

    private OmsXmlConverterManager converter;

    public OmsXmlConverterManager getConverter() {
        return converter;
    }

    public static InterfaceGenerator getInstance() {
        return mellano.epi.host.Instances.single(InterfaceGenerator.class);
    }
}
