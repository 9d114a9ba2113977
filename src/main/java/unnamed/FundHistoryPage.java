/*
 * Subclasses supply a frame id and two date listeners. Once the view is inflated, it builds the
 * range bar whose query click sends the range's text.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the fund records in a date range (history deals, history orders, statement): the
 * range bar, whose query asks page 0 of the page's frame.
 */
public abstract class FundHistoryPage extends TablePage implements ComponentLifecycle, ComponentRequestable {

    public RzrqDateRange range;

    public FundHistoryPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract int frame();

    protected abstract DatePickerDialog.OnDateSetListener startListener();

    protected abstract DatePickerDialog.OnDateSetListener endListener();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The click lambda calls frame() and range.requestText() at click time, so the latest
        // picked dates are sent.
        range = new RzrqDateRange(this, startListener(), endListener(), v -> send(frame(), 0, range.requestText()));
    }

    /**
     * Left empty: data is fetched only by the bar's query click.
     */
    @Override
    public void request() {
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }
}
