/*
 * Runnable that copies the owning F10List's items into its adapter through setItems, which also
 * notifies the list.
 */
package unnamed;

import com.evtanix.android.component.F10List;

//刷新列表
public class F10RefreshTask implements Runnable {
    final F10List list;

    public F10RefreshTask(F10List f10List) {
        this.list = f10List;
    }

    @Override
    public void run() {
        list.adapter.setItems(list.items);
    }

}
