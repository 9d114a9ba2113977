package unnamed;

// ZIXUN: 资讯
// Finance: 投资产品
public enum InfoType{
	/**
	 * Adding or reordering constants changes their ordinal() values.
	 */
	ZIXUN,
	Finance
}
