// Stand-in for the host platform's InterfaceMappingContext; derived from this project's calls.
package mellano.oms.osmediation;

import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.xmldatastore.XmlMappingContext;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.omsinterface.ProductTransformation;

public class InterfaceMappingContext extends XmlMappingContext {
    public InterfaceMappingContext() throws DataMapException {
    }

    public void bind(FutureRequest arg0, ProductTransformation arg1) {
    }

    private String interfaceName;

    public void setInterfaceName(String arg0) throws DataMapException {
        interfaceName = arg0;
    }

    private int productMappingType;

    public void setProductMappingType(int arg0) {
        productMappingType = arg0;
    }
}
