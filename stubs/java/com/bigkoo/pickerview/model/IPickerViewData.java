// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.model.IPickerViewData): the text an item shows in a picker.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
