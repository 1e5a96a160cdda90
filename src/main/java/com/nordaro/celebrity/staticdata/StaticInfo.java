/*
 * Ten String fields and no constructor: they are assigned one by one, and any detail that is not
 * assigned stays null.
 */
package com.nordaro.celebrity.staticdata;

/**
 * The celebrity's personal details from the userPersonalInfo call.
 */
public class StaticInfo {
	public String strName;
	public String strNickName;
	public String strDOB;
	public String strZodiacSign;
	public String strHeight;
	public String strWeight;
	public String strEyeColour;
	public String strHairColor;
	public String strWife;
	public String strChildren;
}
