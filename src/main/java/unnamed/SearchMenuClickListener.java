/*
 * Acts on the index chosen in the function menu dialog that the adapter shows. The about item
 * opens a version dialog through the adapter. The feedback and update items each build a query
 * string from a contact resource, then platform, a fixed app version and the current user's name
 * and id, and hand it to WebUrlHelper. The home page item opens through WebUrlHelper directly.
 */
package unnamed;

import android.content.DialogInterface;

class SearchMenuClickListener implements DialogInterface.OnClickListener {
    final StockSearchAdapter adapter;

    SearchMenuClickListener(StockSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index into the function_menu array: 0 about, 1 feedback, 2 update check, 6
        // home page. Other items do nothing.
        switch (which) {
            case 0:
                adapter.showAbout();
                break;
            case 1:
                // A missing user info or a null name or id gives an empty value, so every key is
                // still present; with name u1 and id 7 the tail reads
                // platform=gphone&appver=...&username=u1&userid=7.
                StringBuffer feedBackRequestBuilder = new StringBuffer();
                String feedBackName = "";
                // getUserInfo is called again for each null check and read rather than kept in a
                // local.
                if (null == AppManager.getUserInfo()) {
                    feedBackName = "";
                } else if (null == AppManager.getUserInfo().getUserName()) {
                    feedBackName = "";
                } else
                    feedBackName = AppManager.getUserInfo().getUserName();
                String feedBackUID = "";
                if (null == AppManager.getUserInfo()) {
                    feedBackUID = "";
                } else if (null == AppManager.getUserInfo().getUserId()) {
                    feedBackUID = "";
                } else
                    feedBackUID = AppManager.getUserInfo().getUserId();
                // The parameters are appended straight after the resource text, with no separator
                // added in between.
                feedBackRequestBuilder.append(adapter.context.getResources()
                        .getString(R.string.about_contact));
                feedBackRequestBuilder.append("platform=gphone")
                        .append("&appver=").append("G037.08.11.1.32")
                        .append("&username=").append(feedBackName)
                        .append("&userid=").append(feedBackUID)
                ;
                // The user name goes in twice: inside the query and as its own argument.
                WebUrlHelper.getInstance().openFeedback(adapter.context,
                        feedBackRequestBuilder.toString(), feedBackName);
                break;
            case 2:

                // The update check builds the same query from the same contact resource as the
                // feedback item; only the WebUrlHelper method called differs.
                StringBuffer newVersionRequestBuilder = new StringBuffer();
                String versionCheckName = "";
                if (null == AppManager.getUserInfo()) {
                    versionCheckName = "";
                } else if (null == AppManager.getUserInfo().getUserName()) {
                    versionCheckName = "";
                } else
                    versionCheckName = AppManager.getUserInfo().getUserName();
                String versionCheckUID = "";
                if (null == AppManager.getUserInfo()) {
                    versionCheckUID = "";
                } else if (null == AppManager.getUserInfo().getUserId()) {
                    versionCheckUID = "";
                } else
                    versionCheckUID = AppManager.getUserInfo().getUserId();
                newVersionRequestBuilder.append(adapter.context.getResources()
                        .getString(R.string.about_contact));
                newVersionRequestBuilder.append("platform=gphone")
                        .append("&appver=").append("G037.08.11.1.32")
                        .append("&username=").append(versionCheckName)
                        .append("&userid=").append(versionCheckUID);
                WebUrlHelper.getInstance().checkUpdate(adapter.context,
                        newVersionRequestBuilder.toString(), versionCheckName);
                break;
            case 6:
                WebUrlHelper.getInstance().openHomePage(adapter.context);
                break;
        }
    }
}
