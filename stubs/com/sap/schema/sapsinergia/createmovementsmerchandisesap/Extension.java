// Stand-in for the host platform's Extension; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class Extension {
    public Extension() {
    }

    private ListExtension[] listExtension;

    public void setListExtension(ListExtension[] arg0) {
        listExtension = arg0;
    }
}
