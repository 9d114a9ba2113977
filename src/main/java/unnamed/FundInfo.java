/*
 * Holds one fund type record for the owner. Its public fields are filled through setters and read
 * directly elsewhere. ChoiceClickListener uses code, name and company, and splits options into the
 * fee mode arrays.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

public class FundInfo
{
	public String company;
	public String name;
	public String code;
	public String type;
	public String category;
	public String riskLevel;
	public String status;
	/**
	 * Fee mode values and names alternate here, joined by '|', in the form ChoiceClickListener
	 * splits into value and name slots.
	 */
	public String options;
	public String note;
	final KFSJJjjzh owner;

	public FundInfo(KFSJJjjzh owner)
	{
		this.owner = owner;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setCompany(String company)
	{
		this.company = company;
	}

	public String getCompany()
	{
		return company;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getCode()
	{
		return code;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setRiskLevel(String riskLevel)
	{
		this.riskLevel = riskLevel;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setOptions(String options)
	{
		this.options = options;
	}

	public void setNote(String note)
	{
		this.note = note;
	}
}
