package unnamed;

public final class ObjectList {
	private Object[] items;
	private int count = 0;
	
	public final void add(Object obj) {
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
		int i;
		for (i = 0; i < count; i++ ) {
			if (items[i].equals(obj)) {
				index = i;
				// Kiểm tra các chỉ số có hợp lệ và xóa các phần tử
				Object removed;
				if (items == null || index < 0 || index > count) {
					throw new ArrayIndexOutOfBoundsException();
				}
				removed = items[index];
				items[index] = null;
				count --;
				if (index < items.length - 1) {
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
