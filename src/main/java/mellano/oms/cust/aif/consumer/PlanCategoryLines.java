/*
 * Pairs a plan category with its total line count, both kept as strings with no checks.
 */
package mellano.oms.cust.aif.consumer;

public class PlanCategoryLines {
	
		private String mPlanCategory;
		private String mTotalLines;
		
		
		
		public String getmPlanCategory() {
			return mPlanCategory;
		}
		public void setmPlanCategory(String mPlanCategory) {
			this.mPlanCategory = mPlanCategory;
		}
		public String getmTotalLines() {
			return mTotalLines;
		}
		public void setmTotalLines(String mTotalLines) {
			this.mTotalLines = mTotalLines;
		}
		 
		
}
