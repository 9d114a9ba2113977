/*
 * Holds one fund record in the owner's fund list. Setters fill it, and ChoiceClickListener reads
 * code, netValue and company directly as package-private fields and reads name through nameOf. The
 * owner keeps the chosen item as its selected fund.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

public class FundItem
{
	String code;
	private String date;
	private String status;
	private String type;
	private String rate;
	String netValue;
	private String name;
	String company;
	private String note;
	final KFSJJjjzh owner;

	/**
	 * Static accessor for the private name; item must not be null.
	 */
	public static String nameOf(FundItem item)
	{
		return item.name;
	}

	public FundItem(KFSJJjjzh owner)
	{
		this.owner = owner;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setCompany(String company)
	{
		this.company = company;
	}

	public void setNetValue(String netValue)
	{
		this.netValue = netValue;
	}

	public void setRate(String rate)
	{
		this.rate = rate;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public void setNote(String note)
	{
		this.note = note;
	}
}
