/*
 * Watches the owner's code input and starts one lookup when the code reaches six characters.
 * beforeTextChanged stores the previous text on the owner. afterTextChanged re-arms the lookup
 * flag whenever the code is shorter than six, and at exactly six with the flag set it clears the
 * flag and requests by code.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.component.GuoJinRzrqZjhk;

public class ZjhkTextWatcher implements TextWatcher
{
    final GuoJinRzrqZjhk owner;

    /**
     * 构造函数
     * @param zjhk
     */
    public ZjhkTextWatcher(GuoJinRzrqZjhk zjhk)
    {
        owner = zjhk;
    }


    /**
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    /**
     * 修改之前的文本
     *
     * @param s
     * @param start
     * @param count
     * @param after
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after)
    {
        //保存修改前的文本
        GuoJinRzrqZjhk.setPreviousText(owner, s.toString());
    }

    /**
     * 修改后的文本
     */
    @Override
    public void afterTextChanged(Editable s)
    {
        if (GuoJinRzrqZjhk.getCodeInput(owner).getText() != null)
        {
            // The code is read from the owner's code input, not from the Editable passed in.
            String code = GuoJinRzrqZjhk.getCodeInput(owner).getText().toString();
            //长度小于6时允许再次查询
            if (code.length() < 6)
            {
                GuoJinRzrqZjhk.setQueryEnabled(owner, true);
            }
            if (code.length() == 6)
            {
                if (GuoJinRzrqZjhk.isQueryEnabled(owner))
                {
                    // The flag is cleared before the request. For example, typing 60051 keeps the
                    // flag set, the sixth digit sends one request, a seventh digit sends none, and
                    // deleting back to five characters re-arms the flag.
                    GuoJinRzrqZjhk.setQueryEnabled(owner, false);
                    GuoJinRzrqZjhk.requestByCode(owner, code, 7);
                }
            }
        }
    }
}
