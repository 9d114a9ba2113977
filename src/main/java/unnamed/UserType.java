package unnamed;

//账户类型
// USER: 已开户
// NONUSER: 未开户
public enum UserType{
	/**
	 * Adding or reordering constants changes their ordinal() values.
	 */
	USER,
	NONUSER
}
