package unnamed;

/**
 * Adding or reordering constants changes their ordinal() values.
 */
public enum ProductType{
	YHLC,//银行理财
	JJ, //基金
	XNLC //理财
}
