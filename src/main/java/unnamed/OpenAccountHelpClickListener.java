/*
 * Click listener that FeedbackTabContentFactory attaches to the help form. It starts
 * OpenAccountHelpActivity from the owning FeedbackPage's Context, which it reaches through the
 * factory's page field. The clicked view is not read.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evtanix.plat.android.OpenAccountHelpActivity;

class OpenAccountHelpClickListener implements View.OnClickListener {

  //fields
  final FeedbackTabContentFactory owner;

  //methods
  OpenAccountHelpClickListener(FeedbackTabContentFactory feedbackTabContentFactory) {
    this.owner = feedbackTabContentFactory;
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View v) {
    Intent intent;
    intent = new Intent(owner.page.getContext(), OpenAccountHelpActivity.class);
    owner.page.getContext().
    startActivity(intent);
  }

}
