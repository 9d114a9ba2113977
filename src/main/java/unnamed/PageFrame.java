/*
 * Wraps one inflated page. On construction it walks the view tree once and keeps every view that
 * implements a component interface. Later it fans each lifecycle, request, reply, title,
 * bottom-bar and menu call out to those views in tree order. Build it through create, which
 * resolves the layout in PageDefinitions and returns null for an unknown frame id. The host calls
 * foreground, background and remove as the page changes state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One shown page: its frame id, its view tree and the parameter it was shown with, and the
 * lifecycle calls that its components get.
 */
public class PageFrame implements PageComponent {

    final int frameId;
    final View root;
    final RuntimeParam param;
    /**
     * Filled once by collect in the constructor; views added to the tree later are never included.
     */
    private final List<View> components = new ArrayList<>();

    /** Inflates the frame's layout; null when no page has that frame id. */
    static PageFrame create(Context context, int frameId, RuntimeParam param, ViewGroup parent) {
        PageDefinitions.Def def = PageDefinitions.get(frameId);
        if (def == null) {
            Logger.debug("PageFrame", "no page for frame " + frameId);
            return null;
        }
        // attachToRoot is false, so parent only supplies layout params, and the caller must add
        // root to a container itself.
        return new PageFrame(frameId, LayoutInflater.from(context).inflate(def.layout, parent, false), param);
    }

    private PageFrame(int frameId, View root, RuntimeParam param) {
        this.frameId = frameId;
        this.root = root;
        this.param = param;
        // Components must be collected before the loops below run, or those loops would see an
        // empty list.
        collect(root);
        for (View c : components) {
            if (c instanceof ComponentLifecycle) {
                ((ComponentLifecycle) c).onPageFinishInflate();
            }
        }
        // parseRuntimeParam runs only after every component has had onPageFinishInflate, and is
        // skipped when no parameter was given.
        if (param != null) {
            parseRuntimeParam(param);
        }
    }

    void parseRuntimeParam(RuntimeParam param) {
        for (View c : components) {
            if (c instanceof ComponentLifecycle) {
                ((ComponentLifecycle) c).parseRuntimeParam(param);
            }
        }
    }

    /** A reply to the frame rather than to a registered component. */
    void receive(DataStruct reply) {
        // Every requesting component gets the reply, whichever of them asked for it.
        for (View c : components) {
            if (c instanceof ComponentRequestable) {
                ((ComponentRequestable) c).receive(reply);
            }
        }
    }

    public int getFrameId() {
        return frameId;
    }

    public RuntimeParam getParam() {
        return param;
    }

    @Override
    public View getContentView() {
        return root;
    }

    /** The page's own component when its root is one, else this frame. */
    PageComponent getPage() {
        return root instanceof PageComponent ? (PageComponent) root : this;
    }

    /**
     * Components get onForeground before any request is sent. Container listeners are told only
     * after all requests are out.
     */
    void foreground() {
        for (View c : components) {
            if (c instanceof ComponentLifecycle) {
                ((ComponentLifecycle) c).onForeground();
            }
        }
        request();
        for (View c : components) {
            if (c instanceof ComponentContainerListener) {
                ((ComponentContainerListener) c).onComponentContainerForeground();
            }
        }
    }

    /** Asks every requesting component of the page for fresh data, as when it came to the front. */
    public void request() {
        for (View c : components) {
            if (c instanceof ComponentRequestable) {
                ((ComponentRequestable) c).request();
            }
        }
    }

    /**
     * Unlike foreground, both calls are made per component in a single pass, so a view
     * implementing both interfaces gets them back to back.
     */
    void background() {
        for (View c : components) {
            if (c instanceof ComponentLifecycle) {
                ((ComponentLifecycle) c).onBackground();
            }
            if (c instanceof ComponentContainerListener) {
                ((ComponentContainerListener) c).onComponentContainerBackground();
            }
        }
    }

    void remove() {
        for (View c : components) {
            if (c instanceof ComponentLifecycle) {
                ((ComponentLifecycle) c).onRemove();
            }
            if (c instanceof ComponentContainerListener) {
                ((ComponentContainerListener) c).onComponentContainerRemove();
            }
        }
    }

    /** The first title struct a component gives, or null for the frame's default title. */
    TitleStruct getTitleStruct() {
        for (View c : components) {
            // Tree order decides: the first component, parent before its children, whose
            // getTitleStruct is non-null wins. Its getTitleStruct is then called a second time to
            // return the value.
            if (c instanceof ComponentContainerListener && ((ComponentContainerListener) c).getTitleStruct() != null) {
                return ((ComponentContainerListener) c).getTitleStruct();
            }
        }
        return null;
    }

    boolean isBottomVisible() {
        for (View c : components) {
            // A single listener answering false hides the bottom; a page with no listeners shows
            // it.
            if (c instanceof ComponentContainerListener && !((ComponentContainerListener) c).getBottomVisiable()) {
                return false;
            }
        }
        return true;
    }

    boolean onMenuItemSelected(MenuItem item) {
        for (View c : components) {
            // Stops at the first listener that handles the item, so later components never see it.
            if (c instanceof ComponentContainerListener && ((ComponentContainerListener) c).onMenuItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first, parent before children, and a component inside another component is collected
     * as well. Example: root A (a component) holding B (a plain group) holding C (a component)
     * yields [A, C].
     */
    private void collect(View view) {
        if (view instanceof ComponentLifecycle || view instanceof ComponentRequestable
                || view instanceof ComponentContainerListener) {
            components.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }
}
