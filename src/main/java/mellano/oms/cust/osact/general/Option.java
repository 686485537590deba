/*
 * Mutable holder for one selectable choice: its text, whether it is selected, and an id; the
 * no-argument constructor leaves text empty, selection false and id null.
 */
package mellano.oms.cust.osact.general;

public class Option {
	
	public String mOption = "";
	public boolean mIsSelected = false;
	public String mOptionID = null;
	
	public String getOptionID() {
		return mOptionID;
	}
	public void setOptionID(String optionID) {
		mOptionID = optionID;
	}
	public Option(String option, boolean isSelected, String optionID)
	{
		this.setOption(option);
		this.setIsSelected(isSelected);
		this.setOptionID(optionID);
	}
	
	public Option()
	{
	}
	public boolean getIsSelected() {
		return mIsSelected;
	}
	public void setIsSelected(boolean isSelected) {
		mIsSelected = isSelected;
	}
	public String getOption() {
		return mOption;
	}
	public void setOption(String option) {
		mOption = option;
	}
}
