/*
 * Builds a text key for a component from its own caption and its ancestors' captions up to the
 * main component, so components in different product trees can be matched by position. Equality
 * and hashing use only the caption and the path string, not the attached attributes.
 */
package mellano.oms.cust.osact.foundation.productalignment;

import mellano.oms.apcore.ApItem;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * this classes is represent component caption and its all father's caption
 */
public class ComponentNamePath {
	private String componentCaption;
	private String componentPathInProductTree = "";
	private List<String> mComponentPathInProductTreeAsList;
	private List<AtrNameValues> relevantAttributes = new ArrayList<AtrNameValues>();

	/**
	 * decompose component path to String and create the componentCaption
	 * componentPathInProductTree
	 * 
	 * @param compoent
	 */
	public ComponentNamePath(ApItem compoent) {

		componentCaption = compoent.getCATALOG_ITEM().getCaptionVal();
		ApItem parent;

		StringBuffer componentPathInProductTreeBuff = new StringBuffer();

		// Walks upward, putting each parent caption and a "~~" separator in front of the path, so
		// the path reads top-down and ends with "~~". For C under B under main A, the path becomes
		// "mainComp~~B~~".
		ApItem temp = compoent;
		while (temp.getParentVal() != null) {
			parent = temp.getParent();
			String parentCaption = parent.getCATALOG_ITEM().getCaptionVal();

			// The main component is written as the fixed word "mainComp" instead of its caption,
			// and the walk stops there, so nothing above it is included.
			if (parent.isMain()) {
				parentCaption = "mainComp";
			}
			StringBuffer tempPathInProductTreeBuff = new StringBuffer(
					parentCaption).append("~~").append(
					componentPathInProductTreeBuff);
			componentPathInProductTreeBuff = tempPathInProductTreeBuff;
			temp = parent;
			if (parent.isMain()) {
				break;
			}
		}
		componentPathInProductTree = componentPathInProductTreeBuff.toString();
	}

	public ComponentNamePath() {

	}

	public String getComponentCaption() {
		return componentCaption;
	}

	public void setComponentCaption(String componentCaption) {
		this.componentCaption = componentCaption;
	}

	public String getComponentPathInProductTree() {
		return componentPathInProductTree;
	}

	/**
	 * Because the stored path ends with the separator, the example above gives "mainComp~~B~~C".
	 */
	public String getPathIncludeComponentName() {
		return this.componentPathInProductTree + this.componentCaption;
	}

	public void setComponentPathInProductTree(
			String componentPathInProductTree) {
		this.componentPathInProductTree = componentPathInProductTree;
	}

	/**
	 * StringTokenizer treats each '~' as a delimiter by itself, so "~~" splits with no empty
	 * tokens, but a caption containing '~' becomes several entries. The list is rebuilt on every
	 * call while the path is non-null, replacing any list given to the setter.
	 */
	public List<String> getMComponentPathInProductTreeAsList() {
		if (getComponentPathInProductTree() != null) {
			StringTokenizer st = new StringTokenizer(
					getComponentPathInProductTree(), "~~");
			mComponentPathInProductTreeAsList = new ArrayList<String>();
			while (st.hasMoreTokens()) {
				String str = st.nextToken();
				mComponentPathInProductTreeAsList.add(str);
			}
		}

		return mComponentPathInProductTreeAsList;
	}

	public void setMComponentPathInProductTreeAsList(
			List<String> componentPathInProductTreeAsList) {
		mComponentPathInProductTreeAsList = componentPathInProductTreeAsList;
	}

	public List<AtrNameValues> getRelevantAttributes() {
		return relevantAttributes;
	}

	public void setRelevantAttributes(
			List<AtrNameValues> relevantAttributes) {
		this.relevantAttributes = relevantAttributes;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof ComponentNamePath)) {
			return false;
		}
		ComponentNamePath compareObj = (ComponentNamePath) obj;
		// Caption and path must both be non-null and equal; relevantAttributes take no part.
		if (getComponentCaption() != null
				&& getComponentCaption().equals(compareObj.getComponentCaption())
				&& getComponentPathInProductTree() != null
				&& getComponentPathInProductTree().equals(compareObj.getComponentPathInProductTree())) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME
				* result
				+ ((componentCaption == null) ? 0 : componentCaption.hashCode());
		result = PRIME
				* result
				+ ((componentPathInProductTree == null) ? 0
						: componentPathInProductTree.hashCode());
		return result;
	}

}
