/*
 * Runnable that, when run, sets its owner's running flag to false.
 */
package unnamed;

class DeferredRunnable implements Runnable {

	final SyncHost owner;
	DeferredRunnable(SyncHost owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		this.owner.setRunning(false);	
	}
	
}
