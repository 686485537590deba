// Stand-in for the host platform's CheckCompatibilityDuringReplaceOfferInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class CheckCompatibilityDuringReplaceOfferInput {
}
