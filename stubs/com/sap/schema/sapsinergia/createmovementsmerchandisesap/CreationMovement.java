// Stand-in for the host platform's CreationMovement; derived from this project's calls.
package com.sap.schema.sapsinergia.createmovementsmerchandisesap;

public class CreationMovement {
    public CreationMovement() {
    }

    private ListCreationMovement[] listCreationMovement;

    public void setListCreationMovement(ListCreationMovement[] arg0) {
        listCreationMovement = arg0;
    }
}
