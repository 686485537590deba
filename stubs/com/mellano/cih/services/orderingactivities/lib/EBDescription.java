// Stand-in for the host platform's EBDescription; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class EBDescription {
    public EBDescription() {
    }

    private String languageX1;

    public void setLanguageX1(String arg0) {
        languageX1 = arg0;
    }

    private int recordNumberX1;

    public void setRecordNumberX1(int arg0) {
        recordNumberX1 = arg0;
    }

    private String textDescriptionX1;

    public void setTextDescriptionX1(String arg0) {
        textDescriptionX1 = arg0;
    }
}
