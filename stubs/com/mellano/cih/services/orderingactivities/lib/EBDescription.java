// Stand-in for the host platform's EBDescription; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class EBDescription {
    public EBDescription() {
    }

    public void setLanguageX1(String arg0) {
    }

    public void setRecordNumberX1(int arg0) {
    }

    public void setTextDescriptionX1(String arg0) {
    }
}
