package com.quaderia.shared;

/**
 * A record that list views sort and label: an id and the text shown for it.
 */
public interface SortableList extends Comparable {
	public long getID();
	public String getDisplayName();
}
