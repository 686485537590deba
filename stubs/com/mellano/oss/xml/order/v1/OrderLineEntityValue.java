// Stand-in for the host platform's OrderLineEntityValue; derived from this project's calls.
package com.mellano.oss.xml.order.v1;

import com.mellano.oss.xml.common_cbecore.v1.ArrayOfCharacteristicValue;
import com.mellano.oss.xml.common_cbecore.v1.EntitySpecificationKey;

public class OrderLineEntityValue {
    private EntitySpecificationKey describingSpecificationKey;
    public OrderLineEntityValue() {
    }

    public EntitySpecificationKey getDescribingSpecificationKey() {
        return describingSpecificationKey;
    }

    private ArrayOfCharacteristicValue describedBy;

    public void setDescribedBy(ArrayOfCharacteristicValue arg0) {
        describedBy = arg0;
    }

    public void setDescribingSpecificationKey(EntitySpecificationKey arg0) {
        describingSpecificationKey = arg0;
    }

    private String id;

    public void setId(String arg0) {
        id = arg0;
    }
}
