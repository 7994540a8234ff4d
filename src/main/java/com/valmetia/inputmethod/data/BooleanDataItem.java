/*
 * Marker item whose flag is true from the no-arg constructor and false from the int one, whose
 * argument is ignored.
 */
package com.valmetia.inputmethod.data;

public final class BooleanDataItem implements DataMarker  {


    public final boolean enabled;

    public BooleanDataItem() {
        enabled = true;
    }

    public BooleanDataItem(int i) {
        enabled = false;
    }
}
