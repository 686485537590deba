// Stand-in for the host platform's NewProduct; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.xml.IllegalValueException;

public class NewProduct {
    private DynamicProduct dynamicProduct;

    public DynamicProduct getDynamicProduct() throws IllegalValueException {
        return dynamicProduct;
    }
}
