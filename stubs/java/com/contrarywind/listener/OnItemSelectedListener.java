// Stand-in for Android-PickerView's OnItemSelectedListener: the wheel settled on index.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
