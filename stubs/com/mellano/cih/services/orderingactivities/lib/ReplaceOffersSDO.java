// Stand-in for the host platform's ReplaceOffersSDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ReplaceOffersSDO {
}
