// Stand-in for the host platform's SpeedBoostPreviewDetails; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class SpeedBoostPreviewDetails {
    public SpeedBoostPreviewDetails() {
    }
}
