/*
 * Declares an indexed list of IFehlendeUnterlage entries with list-style access, a factory for new
 * entries, cloning, array export and report sorting.
 */
package com.beltavia.tm.model.CH;

public interface IFehlendeUnterlagen<E extends IFehlendeUnterlage> {

	public int size();

	public E get(int index);

	public boolean add(E arg);

	public void add(int index, E arg);

	public E remove(int index);

	public void clear();

	public E createNew();

	public Object clone();

	public E[] toArray();

	public void sortForReport();

}
