/*
 * Callbacks an edit box reports to: text changed, text cleared, and taps on its delete and screen
 * buttons.
 */
package unnamed;

import android.text.Editable;

public interface EditTextListener
{
	/**EditText文字改变后，输出更改后的EditText对象*/
	public void afterEditTextChanged(Editable s);
	
	/**EditText变成的字空，删除按钮消失*/
	public void afterEditTextClear();
	
	/**点击EditText右边的删除按钮*/
	public void onDeleteButtonClick();
	
	/**点击EditText右边的筛选按钮*/
	public void onScreenButtonClick();
}
