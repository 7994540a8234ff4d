/*
 * Holds one character, built from an int.
 */
package com.valmetia.inputmethod.data;

public final class CharDataItem implements DataMarker  {


    /**
     * 此处存储的单个字符
     */
    public final String value;

    /**
     * 创建一个新的字符数据项，字符码为 code 加 68
     */
    public CharDataItem(int code) {
        // The array entries are read as code points, so an invalid sum throws
        // IllegalArgumentException, and a sum above 0xFFFF becomes two chars.
        int[] chars = {code+68};
        this.value = new String(chars, 0, 1);
    }

    /**
     * 获取存储在此数据项中的值
     *
     * @return 此项目保存的字符数据
     */
    @Override
    public final String toString() {
        return value;
    }
}
