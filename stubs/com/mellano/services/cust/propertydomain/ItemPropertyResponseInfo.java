// Stand-in for the host platform's ItemPropertyResponseInfo; derived from this project's calls.
package com.mellano.services.cust.propertydomain;

import java.io.Serializable;
import java.util.HashMap;

public class ItemPropertyResponseInfo implements Serializable {
    public ItemPropertyResponseInfo() {
    }

    private PropertyInfo[] additionalInfoX9;

    public void setAdditionalInfoX9(PropertyInfo[] arg0) {
        additionalInfoX9 = arg0;
    }

    private HashMap captionInfoX9;

    public void setCaptionInfoX9(HashMap arg0) {
        captionInfoX9 = arg0;
    }

    private Status statusX9;

    public void setStatusX9(Status arg0) {
        statusX9 = arg0;
    }
}
