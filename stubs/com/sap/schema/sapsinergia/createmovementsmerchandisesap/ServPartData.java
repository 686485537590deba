// Stand-in for the host platform's ServPartData; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class ServPartData {
    public ServPartData() {
    }

    private ListServPartData[] listServPartData;

    public void setListServPartData(ListServPartData[] arg0) {
        listServPartData = arg0;
    }
}
