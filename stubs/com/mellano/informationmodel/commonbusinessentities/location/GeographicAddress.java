// Stand-in for the host platform's GeographicAddress; derived from this project's calls.
package com.mellano.informationmodel.commonbusinessentities.location;

public class GeographicAddress {
}
