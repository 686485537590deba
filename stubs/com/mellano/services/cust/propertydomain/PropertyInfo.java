// Stand-in for the host platform's PropertyInfo; derived from this project's calls.
package com.mellano.services.cust.propertydomain;

import java.util.Date;

public class PropertyInfo {
    public PropertyInfo() {
    }

    private Boolean datePropertyX9;

    public void setDatePropertyX9(Boolean arg0) {
        datePropertyX9 = arg0;
    }

    private Date propertyDateValueX9;

    public void setPropertyDateValueX9(Date arg0) {
        propertyDateValueX9 = arg0;
    }

    private String propertyNameX9;

    public void setPropertyNameX9(String arg0) {
        propertyNameX9 = arg0;
    }

    private String propertyStringValueX9;

    public void setPropertyStringValueX9(String arg0) {
        propertyStringValueX9 = arg0;
    }
}
