/*
 * Holds one finance product as string fields and builds a list of them from a JSON array.
 * parseList copies each map entry, found under its lower-case key, into the matching field through
 * the setters. FinanceListAdapter later reads getCpztDto, getCpmc, getYqsyl, getRgqd, getTzqx and
 * getFxpjDto to fill a row.
 */
package unnamed;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class FinanceProduct implements Serializable{
    /**
     * Every field starts as an empty string, so a product built without parseList returns ""
     * rather than null. parseList overwrites a field with null when its key is absent.
     */
    private String id = "";
	private String search = "";
    private String cpdm = "";
    private String cpmc = "";
    private String cpjp = "";
    private String sylx = "";
    private String yqsyl = "";
    private String yqsylStart = "";
    private String yqsylEnd = "";
    private String rgqdStart = "";
    private String rgqdEnd = "";
    private String fxpj = "";
    private String tzqxStart = "";
    private String tzqxEnd = "";
    private String rgqd = "";
    private String tzqx = "";
	private String spareQ = "";
	private String spareR = "";
	private String fxpjDto = "";
	private String cpzt = "";
	private String cpztDto = "";
	private String rgksrq = "";
	private String rgjsrq = "";
	private String clrq = "";
	private String dqrq = "";
	private String sylxDto = "";
	private String fxjg = "";
	private String cplx = "";
	private String cplxDto = "";
	private String fxg = "";
	
	
	 public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCpdm() {
        return cpdm;
    }

    public void setCpdm(String cpdm) {
        this.cpdm = cpdm;
    }

    /**
     * FinanceListAdapter shows this as the product name.
     */
    public String getCpmc() {
        return cpmc;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }

    public void setCpjp(final String cpjp) {
        this.cpjp = cpjp;
    }

    public void setSylx(final String sylx) {
        this.sylx = sylx;
    }

    public void setYqsylStart(final String yqsylStart) {
        this.yqsylStart = yqsylStart;
    }

    public void setYqsylEnd(final String yqsylEnd) {
        this.yqsylEnd = yqsylEnd;
    }

    public void setRgqdStart(final String rgqdStart) {
        this.rgqdStart = rgqdStart;
    }

    public void setRgqdEnd(final String rgqdEnd) {
        this.rgqdEnd = rgqdEnd;
    }

    public void setFxpj(final String fxpj) {
        this.fxpj = fxpj;
    }

    public void setTzqxStart(final String tzqxStart) {
        this.tzqxStart = tzqxStart;
    }

    public void setTzqxEnd(final String tzqxEnd) {
        this.tzqxEnd = tzqxEnd;
    }

    public void setRgqd(final String rgqd) {
        this.rgqd = rgqd;
    }

    public void setTzqx(final String tzqx) {
        this.tzqx = tzqx;
    }

    /**
     * FinanceListAdapter formats rgqd through titles[2] and tzqx through titles[1].
     */
    public String getRgqd() {
        return this.rgqd;
    }

    public String getTzqx() {
        return this.tzqx;
    }

    /**
     * Raw rate text such as "4.5". FinanceListAdapter appends the percent sign itself.
     */
    public String getYqsyl() {
        return this.yqsyl;
    }

    public void setYqsyl(final String yqsyl) {
        this.yqsyl = yqsyl;
    }
	
	public void setFxpjDto(String fxpjDto) {
		this.fxpjDto = fxpjDto;
	}

	/**
	 * Risk text shown in the list row, in place of fxpj.
	 */
	public String getFxpjDto() {
		return fxpjDto;
	}
	
	public String getCpzt() {
		return cpzt;
	}

	public void setCpzt(String cpzt) {
		this.cpzt = cpzt;
	}

	/**
	 * Status text shown in the list row, in place of cpzt.
	 */
	public String getCpztDto() {
		return cpztDto;
	}

	public void setCpztDto(String cpztDto) {
		this.cpztDto = cpztDto;
	}

	
	public String getRgksrq() {
		return rgksrq;
	}

	public void setRgksrq(String rgksrq) {
		this.rgksrq = rgksrq;
	}

	public String getRgjsrq() {
		return rgjsrq;
	}

	public void setRgjsrq(String rgjsrq) {
		this.rgjsrq = rgjsrq;
	}

	public String getClrq() {
		return clrq;
	}

	public void setClrq(String clrq) {
		this.clrq = clrq;
	}

	public String getDqrq() {
		return dqrq;
	}

	public void setDqrq(String dqrq) {
		this.dqrq = dqrq;
	}

	public String getSylxDto() {
		return sylxDto;
	}

	public void setSylxDto(String sylxDto) {
		this.sylxDto = sylxDto;
	}

	public String getFxjg() {
		return fxjg;
	}

	public void setFxjg(String fxjg) {
		this.fxjg = fxjg;
	}

	public void setCplx(final String cplx) {
        this.cplx = cplx;
    }
	
	public void setSearch(final String search) {
        this.search = search;
    }
	
	public void setCplxDto(final String cplxDto) {
        this.cplxDto= cplxDto;
    }
	
	public void setFxg(final String fxg) {
        this.fxg = fxg;
    }

	/**
	 * Always returns a list, left empty when a JSONException occurs. Keys are lower-case even
	 * where the setter is camel case: for example, "yqsylstart" feeds setYqsylStart.
	 */
	public static List parseList(String data) {
		List items = new ArrayList();
		try {
            List mapList = JsonUtils.parseList(data);
            int count = mapList.size();
    		
            if(count<0){
            	throw new JSONException(data);
            }
            for (int i = 0; i < count; i++) {
            	FinanceProduct dto = new FinanceProduct();
				// Each value is cast to String. A value that JsonUtils returns as another type
				// throws ClassCastException, which is not caught here.
				Map productMap = (Map) mapList.get(i);
                dto.setId((String) productMap.get("id"));
				dto.setSearch((String) productMap.get("search"));
                dto.setCpdm((String) productMap.get("cpdm"));
                dto.setCpmc((String) productMap.get("cpmc"));
                dto.setCpjp((String) productMap.get("cpjp"));
                dto.setSylx((String) productMap.get("sylx"));
                dto.setYqsyl((String) productMap.get("yqsyl"));
                dto.setYqsylStart((String) productMap.get("yqsylstart"));
                dto.setYqsylEnd((String) productMap.get("yqsylend"));
                dto.setRgqdStart((String) productMap.get("rgqdstart"));
                dto.setRgqdEnd((String) productMap.get("rgqdend"));
                dto.setFxpj((String) productMap.get("fxpj"));
                dto.setTzqxStart((String) productMap.get("tzqxstart"));
                dto.setTzqxEnd((String) productMap.get("tzqxend"));
                dto.setRgqd((String) productMap.get("rgqd"));
                dto.setTzqx((String) productMap.get("tzqx"));
				dto.setFxpjDto((String) productMap.get("fxpjdto"));
				dto.setCpzt((String) productMap.get("cpzt"));
				dto.setCpztDto((String) productMap.get("cpztdto"));
				dto.setRgksrq((String) productMap.get("rgksrq"));
				dto.setRgjsrq((String) productMap.get("rgjsrq"));
				dto.setClrq((String) productMap.get("clrq"));
				dto.setDqrq((String) productMap.get("dqrq"));
				dto.setSylxDto((String) productMap.get("sylxdto"));
				dto.setFxjg((String) productMap.get("fxjg"));
				dto.setCplx((String) productMap.get("cplx"));
				dto.setCplxDto((String) productMap.get("cplxdto"));
				dto.setFxg((String) productMap.get("fxg"));
                // Products are added in array order, so list positions match the JSON indexes.
                items.add(dto);
            }             
			
        } catch (JSONException e1) {
            // Logs the raw input, or only the message when data is null.
            Log.e("FinanceModel", "蓝湾理财数据读取出错" + (data==null?"":data));
        }
		return items;

	}
	
}
