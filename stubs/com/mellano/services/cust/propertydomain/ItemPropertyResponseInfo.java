// Stand-in for the host platform's ItemPropertyResponseInfo; derived from this project's calls.
package com.mellano.services.cust.propertydomain;

import java.io.Serializable;
import java.util.HashMap;

public class ItemPropertyResponseInfo implements Serializable {
    public ItemPropertyResponseInfo() {
    }

    public void setAdditionalInfoX9(PropertyInfo[] arg0) {
    }

    public void setCaptionInfoX9(HashMap arg0) {
    }

    public void setStatusX9(Status arg0) {
    }
}
