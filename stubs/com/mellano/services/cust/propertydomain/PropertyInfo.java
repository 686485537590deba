// Stand-in for the host platform's PropertyInfo; derived from this project's calls.
package com.mellano.services.cust.propertydomain;

import java.util.Date;

public class PropertyInfo {
    public PropertyInfo() {
    }

    public void setDatePropertyX9(Boolean arg0) {
    }

    public void setPropertyDateValueX9(Date arg0) {
    }

    public void setPropertyNameX9(String arg0) {
    }

    public void setPropertyStringValueX9(String arg0) {
    }
}
