// Stand-in for the host platform's ListExtension; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class ListExtension {
    public ListExtension() {
    }
}
