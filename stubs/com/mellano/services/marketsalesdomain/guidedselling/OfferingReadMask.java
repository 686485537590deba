// Stand-in for the host platform's OfferingReadMask; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

public class OfferingReadMask {
    private Object value;
    public static OfferingReadMask SUMMARY = new OfferingReadMask();

    public OfferingReadMask() {
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object arg0) {
        value = arg0;
    }
}
