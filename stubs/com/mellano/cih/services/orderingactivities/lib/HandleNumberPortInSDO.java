// Stand-in for the host platform's HandleNumberPortInSDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class HandleNumberPortInSDO {
}
