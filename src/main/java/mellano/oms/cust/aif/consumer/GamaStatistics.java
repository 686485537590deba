/*
 * Holds line statistics for one gama type: pending-provide, active and assigned totals kept as
 * strings, plus an array of per-plan-category line counts.
 */
package mellano.oms.cust.aif.consumer;

import java.util.Arrays;

public class GamaStatistics {
	private String mGamaType;
	private String mTotalPendingProvide;
	private String mTotalActiveLines;
	private PlanCategoryLines[] mPlanCategoryLines;
	private String mTotalAssignedLines;
		
	public GamaStatistics(){
		super();
	}
	
	public String getmGamaType() {
		return mGamaType;
	}
	public void setmGamaType(String mGamaType) {
		this.mGamaType = mGamaType;
	}
	public PlanCategoryLines [] getmPlanCategoryLines() {
		return mPlanCategoryLines;
	}
	/**
	 * A null argument is stored as an empty array, and otherwise the array itself is copied. The
	 * elements are shared with the caller, and the field stays null until this setter is first
	 * called.
	 */
	public void setmPlanCategoryLines(PlanCategoryLines [] planCategoryLines) {
		if(planCategoryLines == null){
			this.mPlanCategoryLines = new PlanCategoryLines[0];
		}else{
			// The getter hands out this internal array directly, so changes through it affect this
			// object.
			this.mPlanCategoryLines = Arrays.copyOf(planCategoryLines, planCategoryLines.length);
		}
		
	}
	public String getmTotalPendingProvide() {
		return mTotalPendingProvide;
	}
	public void setmTotalPendingProvide(String mTotalPendingProvide) {
		this.mTotalPendingProvide = mTotalPendingProvide;
	}
	public String getmTotalActiveLines() {
		return mTotalActiveLines;
	}
	public void setmTotalActiveLines(String mTotalActiveLines) {
		this.mTotalActiveLines = mTotalActiveLines;
	}
	public String getmTotalAssignedLines() {
		return mTotalAssignedLines;
	}
	public void setmTotalAssignedLines(String mTotalAssignedLines) {
		this.mTotalAssignedLines = mTotalAssignedLines;
	}

}
