// Stand-in for the host platform's Acknowledgement; derived from this project's calls.
package com.amx.schema.management.cancelreservedequipment;

public class Acknowledgement {
    public String getValidationMessage() {
        return null;
    }

    public boolean isStatus() {
        return false;
    }
}
