/*
 * A growable object list. add appends and grows the array by five slots when it is full. remove
 * drops the first element equal to the argument and shifts the later elements left. get reads by
 * position below count.
 */
package unnamed;

public final class ObjectList {
	private Object[] items;
	private int count = 0;
	
	public final void add(Object obj) {
		// Storage is created lazily, so get returns null and remove does nothing until the first
		// add.
		if (items == null) items = new Object[5];
		if (count >= items.length) {
			Object[] old = items;
			items = new Object[old.length + 5];
			System.arraycopy(old, 0, items, 0, old.length);
		}
		items[count] = obj;
		count++;
	}
	
	public final void remove(Object obj) {
		if (items == null) {
			return;
		}
		int index;
		for (index = 0; index < count; index++ ) {
			if (items[index].equals(obj)) {
				// Kiểm tra các chỉ số có hợp lệ và xóa các phần tử
				if (items == null || index < 0 || index > count) {
					throw new ArrayIndexOutOfBoundsException();
				}
				items[index] = null;
				count --;
				if (index < items.length - 1) {
					// Shifts the elements after the removed slot left by one. For example, with
					// count 4, removing index 1 leaves count 3 and copies 2 elements from index 2
					// to index 1.
					System.arraycopy(items, index + 1, items, index, count - index);
				}
				break;
			}
		}
	}
	
	public final Object get(int index) {
		if (items == null) {
			return null;
		}
		if (index >= count || index < 0) {
			throw new IndexOutOfBoundsException();
		}
		return items[index];
	}
	
	public final int size() {
		return count;
	}
}
