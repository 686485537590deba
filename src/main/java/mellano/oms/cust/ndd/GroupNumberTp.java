/*
 * Coded-string domain of GroupNumber values: five numbered groups plus an entry for adding a new
 * appointment, each resolved by code at class load. findGroup looks a value up by code, and
 * getNextGroup turns a position into a ValidValue pairing a code with its decode in the current
 * session's locale.
 */
package mellano.oms.cust.ndd;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.OmsDomain;

import com.mellano.cih.common.datatypes.ValidValue;

import java.util.Locale;

public class GroupNumberTp extends OmsDomain {
	/**
	 * def must stay above the constants below, because static fields initialise in declaration
	 * order and each lookup goes through it.
	 */
	public static final GroupNumberTp def = new GroupNumberTp();
	public static final GroupNumber Group1 = (GroupNumber)GroupNumberTp.def.findByCode("Group1");
	public static final GroupNumber Group2 = (GroupNumber)GroupNumberTp.def.findByCode("Group2");
	public static final GroupNumber Group3 = (GroupNumber)GroupNumberTp.def.findByCode("Group3");
	public static final GroupNumber Group4 = (GroupNumber)GroupNumberTp.def.findByCode("Group4");
	public static final GroupNumber Group5 = (GroupNumber)GroupNumberTp.def.findByCode("Group5");
	public static final GroupNumber newGroup = (GroupNumber)GroupNumberTp.def.findByCode("Add new Appointment");

	
    public static GroupNumber findGroup(String name){
        return (GroupNumber) def.findByCode(name);
    }	

	
	protected Class getValueClass() {
		return GroupNumber.class;
	}

	public static class GroupNumber extends EncodedStringType.EncodedString{

	}
	
	public static ValidValue getNextGroup(int position){
		
		Locale locale = IlSession.getCurrentSession().getLocale();	
		ValidValue vv = new ValidValue();
		switch (position){
		case 1:
			vv.setCode("Group1");
			vv.setName(Group1.getDecode(locale));
			return vv;
		case 2:
			vv.setCode("Group2");
			vv.setName(Group2.getDecode(locale));		
			return vv;
		case 3:
			vv.setCode("Group3");
			vv.setName(Group3.getDecode(locale));		
			return vv;
		case 4:
			vv.setCode("Group4");
			vv.setName(Group4.getDecode(locale));		
			return vv;
		case 5:
			vv.setCode("Group5");
			vv.setName(Group5.getDecode(locale));					
			return vv;
		case -1:
			vv.setCode("newGroup");
			vv.setName(newGroup.getDecode(locale));					
			return vv;	
		
		}
		// Any other position, such as 0 or 6, returns a ValidValue with neither code nor name set.
		return vv;
		
	}



}
