/* Stand-in for AndEngine (stubs/): no rendering; what the game reads back is kept for real. */
package org.andengine.util.adt.pool;

/** A recycled item is handed to onHandleRecycleItem. */
public abstract class GenericPool<T> {

	protected abstract T onAllocatePoolItem();

	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized void recyclePoolItem(final T pItem) {
		// The item is not kept for reuse, unlike AndEngine's pool, which stores it again.
		onHandleRecycleItem(pItem);
	}
}
