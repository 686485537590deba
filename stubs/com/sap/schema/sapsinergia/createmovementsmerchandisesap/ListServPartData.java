// Stand-in for the host platform's ListServPartData; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class ListServPartData {
    public ListServPartData() {
    }
}
