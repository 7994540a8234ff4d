/*
 * Data item with no content, exposed through a static INSTANCE.
 */
package com.valmetia.inputmethod.data;

/**
 * 不含内容的数据项
 */
public final class EmptyDataObject  implements DataMarker {

    public static final EmptyDataObject INSTANCE =  new EmptyDataObject();
}
