// Stand-in for the host platform's SearchAssignedProduct; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class SearchAssignedProduct {
}
