/*
 * Holds one question's text and ID; the no-argument constructor leaves the text empty and the ID
 * null, while the other sets both through the setters.
 */
package mellano.oms.cust.osact.general;

public class Question {
	public String mQuestion = "";
	public String mQuestionID = null;

	public Question(String aQuestion, String QuestionID)
	{
		setValue(aQuestion);
		setQuestionID(QuestionID);
	}

	public String getQuestionID()
	{
		return mQuestionID;
	}

	public void setQuestionID(String aQuestionID)
	{
		mQuestionID = aQuestionID;
	}

	
	public Question()
	{
		
	}
	
	public String getValue()
	{
		return mQuestion;	
	}
	
	public void setValue(String aValue)
	{
		mQuestion = aValue;		
	}

}
