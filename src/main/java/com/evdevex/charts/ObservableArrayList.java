/*
 * An ArrayList that notifies every registered listener about each change made through add, set,
 * addAll, clear and both remove overloads. Notification always comes after the underlying list has
 * changed, so listeners read the new contents. Listeners are kept in a list created on the first
 * registration and are called in the order they were added.
 */
package com.evdevex.charts;

import java.util.ArrayList;
import java.util.Collection;

public class ObservableArrayList<E> extends ArrayList<E> {
	

	private ArrayList<OnCollectionChangedListener> onCollectionChangedListener;

	/**
	 * Adds to the listeners rather than replacing them, and a listener already present by equals
	 * is not added twice.
	 */
	public void setOnCollectionChangedListener(
			final OnCollectionChangedListener collectionChangedListener) {

		if (onCollectionChangedListener == null) {
			onCollectionChangedListener = new ArrayList<OnCollectionChangedListener>();
		}

		if (!onCollectionChangedListener.contains(collectionChangedListener)) {
			onCollectionChangedListener.add(collectionChangedListener);
		}

	}

	@Override
	public void add(int location, E object) {
		super.add(location, object);
		if (onCollectionChangedListener != null) {
			for (OnCollectionChangedListener listener : onCollectionChangedListener) {
				listener.onAddIndex(location, object);
			}
		}
	}

	@Override
	public E set(int index, E object) {
		E obj = super.set(index, object);
		if (onCollectionChangedListener != null) {
			for (OnCollectionChangedListener listener : onCollectionChangedListener) {
				listener.onSetObject(index, object);
			}
		}
		return obj;
	}

	@Override
	public boolean add(E object) {
		// ArrayList.add always appends and returns true, so listeners are notified
		// unconditionally.
		super.add(object);
		if (onCollectionChangedListener != null) {
			for (OnCollectionChangedListener listener : onCollectionChangedListener) {
				listener.onAddObject(object);
			}
		}
		return true;
	}

	@Override
	public boolean addAll(Collection<? extends E> collection) {
		boolean changed = super.addAll(collection);
		// Only a call that actually added elements notifies, and it passes -1 because no single
		// position applies.
		if (changed && onCollectionChangedListener != null) {
			for (OnCollectionChangedListener listener : onCollectionChangedListener) {
				listener.onAddAll(-1);
			}
		}
		return changed;
	}

	@Override
	public void clear() {
		super.clear();
		// Notifies even when the list was already empty.
		if (onCollectionChangedListener != null) {
			for (OnCollectionChangedListener listener : onCollectionChangedListener) {
				listener.onClearList();
			}
		}
	}

	@Override
	public E remove(int index) {
		E object = super.remove(index);
		if (onCollectionChangedListener != null) {
			for (OnCollectionChangedListener listener : onCollectionChangedListener) {
				listener.onRemoveIndex(index, object);
			}
		}
		return object;
	}

	@Override
	public boolean remove(Object object) {
		boolean bool = super.remove(object);
		// An object that is not found leaves the list unchanged and sends nothing, whereas remove
		// by index throws on a bad index before any notification.
		if (bool && onCollectionChangedListener != null) {
			for (OnCollectionChangedListener listener : onCollectionChangedListener) {
				listener.onRemoveObject(object);
			}
		}
		return bool;
	}

	public interface OnCollectionChangedListener {
		void onAddIndex(int position, Object axis);

		void onSetObject(int position, Object axis);

		void onAddObject(Object axis);

		void onAddAll(int position);

		void onClearList();

		void onRemoveIndex(int position, Object o);

		void onRemoveObject(Object axis);

	}
}
