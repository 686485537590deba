package mellano.oms.cust.serviceability;

import java.util.ArrayList;
import java.util.List;

/**
 * Component codes for one franchise area and rate area pair. mIncludedInd says whether the list is
 * read as an inclusion list (true) or an exclusion list (false).
 */
public class SalabilityCompInfo {

	//List containing component(s)
	public List mComponentsList = new ArrayList();

	//Behaviour indeicator
	//Should the List behave as an inclusion/exclusion list
	public boolean mIncludedInd;

	public List getmComponentsList() {
		return mComponentsList;
	}

	/**
	 * Stores the given list itself. SalabilityInfo later appends to the list returned by
	 * getmComponentsList() in place.
	 */
	public void setmComponentList(List val) {
		mComponentsList = val;
	}

	public boolean getmIncludedInd() {
		return mIncludedInd;
	}

	public void setmIncludedInd(boolean i_Val) {
		mIncludedInd = i_Val;
	}

	/**
	 * With no argument, the list is an inclusion list.
	 */
	SalabilityCompInfo() {

		mIncludedInd = true;
	}

	SalabilityCompInfo(boolean ind) {
		mIncludedInd = ind;
	}
}
