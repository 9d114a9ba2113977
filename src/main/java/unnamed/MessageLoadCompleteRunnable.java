/*
 * Posted by MessageLoadTask when a load ends; it ends the refresh state and shows the normal view
 * of the task's message center.
 */
package unnamed;

class MessageLoadCompleteRunnable implements Runnable {
    final MessageLoadTask loadTask;

    MessageLoadCompleteRunnable(MessageLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        this.loadTask.messageCenter.onRefreshComplete();
        this.loadTask.messageCenter.showNormal(true);
    }
}
