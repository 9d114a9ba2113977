package unnamed;

import android.view.View;

class FeedbackStatClickListener implements View.OnClickListener {
  final FeedbackTabContentFactory owner;
  
  FeedbackStatClickListener(FeedbackTabContentFactory owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // Dispatches a fixed RequestMessage through AppManager. The clicked view is not read.
    RequestMessage requestMessage = new RequestMessage(1, 2631);
    AppManager.dispatch(requestMessage);

  }
}
