/*
 * Computes MD5 digests block by block. b folds each 64-byte block into the four chaining words in
 * d, caching the block's words in c and advancing the byte counter e. e then pads the pending tail
 * and appends the bit length, runs the last block or blocks and writes d out as 16 bytes. h resets
 * all three fields for a new message, and copies duplicate them.
 */
package org.eldalia.hash.md

import org.eldalia.bitops.bits.Counter
import org.eldalia.bitops.endian.Endian
import org.eldalia.core.digest.Digest

public class MD5 : Digest {

    /**
     * The first bufferOffset bytes of buf are the unprocessed tail of the message, and buf must be
     * at least 64 bytes long. The 16 result bytes go to dest starting at destinationOffset.
     */
    public override fun e(
        dest: ByteArray,
        destinationOffset: Int,
        buf: ByteArray,
        bufferOffset: Int
    ) {
        // carry into the high word when the low word overflows
        val count = this.e.b + bufferOffset
        // If e.b is negative and count is not, the low word wrapped past 2^32 as an unsigned
        // value, for example 0xFFFFFFF0 + 0x20 gives 0x10.
        val countHigh = if (this.e.b < 0 && count >= 0) this.e.c + 1 else this.e.c
        // This is the byte count times 8 as a 64-bit value: the low word is count shl 3, and the
        // high word gains the 3 bits shifted out. For example, count 0x20000001 gives low 8 and
        // adds 1 to the high word.
        val bitCountFinal = Counter.Bit32.Final(count shl 3, (countHigh shl 3) or (count ushr 29), true)

        // append 0x80
        buf[bufferOffset] = 0x80.toByte()

        // possible padding and process
        if (bufferOffset + 1 > 64 - 8) {
            // From bufferOffset 56 up, the 8 length bytes cannot follow the marker, so this block
            // is compressed and a block zeroed up to byte 56 carries the length. At bufferOffset
            // 55 everything still fits in one block.
            b(buf, 0)
            buf.fill(0, 0, 64 - 8)
        }

        // force 32 bit block to little endian
        Endian.Little.a.a(bitCountFinal.b, 64 - 8, buf)

        // force 32 bit block to little endian
        Endian.Little.a.a(bitCountFinal.c, 64 - 4, buf)

        b(buf, 0)

        var offset = destinationOffset
        // Each chaining word is written low byte first, so 0x04030201 becomes the bytes 01 02 03
        // 04.
        for (i in d) {
            dest[offset] = i.toByte()
            dest[offset + 1] = (i ushr 8).toByte()
            dest[offset + 2] = (i ushr 16).toByte()
            dest[offset + 3] = (i ushr 24).toByte()
            offset += 4
        }
    }

    /**
     * Returns a new 16-byte digest of the pending bytes, finishing through e.
     */
    public override fun f(buf: ByteArray, bufferOffset: Int): ByteArray {
        val result = ByteArray(16)
        e(result, 0, buf, bufferOffset)
        return result
    }

    /**
     * Compresses one 64-byte block starting at offset. Each of the 64 steps shifts the registers
     * the same way (a takes d, d takes c, c takes b, b adds the rotated sum). Steps differ only in
     * mixing function, constant, shift and word index.
     */
    public override fun b(input: ByteArray, offset: Int) {
        val s = MD5.g
        val t = MD5.i

        var a: Int = this.d[0]
        var b: Int = this.d[1]
        var c: Int = this.d[2]
        var d: Int = this.d[3]
        var f: Int
        var k: Int

        // Round 1 takes the words in order and caches them in c, so rounds 2 to 4 can pick them by
        // index.
        for (i in 0..15) { // round 1
            k = i
            // read the little-endian word
            val offset: Int = offset + (k shl 2)
            // Bytes 01 02 03 04 assemble to 0x04030201. The top byte's sign extension is shifted
            // out past bit 31, and the lower bytes are masked with 0xff.
            val dd: Int = (input[offset + 3].toInt() shl 8) or (input[offset + 2].toInt() and 0xff)
            val ddd: Int = dd shl 8
            val dddd: Int = ddd or (input[offset + 1].toInt() and 0xff)
            val ddddd: Int = dddd shl 8
            val value: Int = ddddd or (input[offset].toInt() and 0xff)
            this.c[k] = value

            // Each bit of b selects the matching bit of c when set and of d when clear.
            f = ((b and c) or (b.inv() and d)) + a + t[i] + value
            a = d
            d = c
            c = b
            b += f.rotateLeft(s[i])
        }

        for (i in 16..31) { // round 2
            // Word order is 1, 6, 11, and so on; for example, i=16 gives 81 % 16 = 1.
            k = (5 * i + 1) % 16
            f = ((d and b) or (d.inv() and c)) + a + t[i] + this.c[k]
            a = d
            d = c
            c = b
            b += f.rotateLeft(s[i])
        }

        for (i in 32..47) { // round 3
            // Word order is 5, 8, 11, and so on; for example, i=32 gives 101 % 16 = 5.
            k = (3 * i + 5) % 16
            f = (b xor c xor d) + a + t[i] + this.c[k]
            a = d
            d = c
            c = b
            b += f.rotateLeft(s[i])
        }

        for (i in 48..63) { // round 4
            // Word order is 0, 7, 14, and so on; for example, i=49 gives 343 % 16 = 7.
            k = (7 * i) % 16
            f = ((d.inv() or b) xor c) + a + t[i] + this.c[k]
            a = d
            d = c
            c = b
            b += f.rotateLeft(s[i])
        }

        // Adding the block result into d makes each block build on the state left by the previous
        // one.
        this.d[0] += a
        this.d[1] += b
        this.d[2] += c
        this.d[3] += d

        // Because 64 divides 2^32, the low word lands exactly on 0 when it wraps, so testing for 0
        // is enough to carry.
        this.e.b += 64
        if (this.e.b == 0) {
            this.e.c++
        }
    }

    /**
     * Clears the cached block words, reloads d from f_3 and zeroes both counter words.
     */
    public override fun h() {
        var offset = c.size
        while (offset > 0) {
            c[--offset] = 0
        }

        var index = 0
        while (index < f_3.size) {
            d[index] = f_3[index++]
        }

        e.b = 0
        e.c = 0
    }

    /**
     * Returns an independent copy built through the copy constructor.
     */
    public override fun a(): Any = MD5(this)

    /**
     * The word arrays are copied with copyOf, so later blocks fed to either object leave the
     * other's arrays unchanged.
     */
    public constructor(other: MD5): super(other) {
        c = other.c.copyOf()
        d = other.d.copyOf()
        e = Counter.Bit32(other.e)
    }

    public companion object {
        /**
         * Initial chaining words that h copies into d.
         */
        @JvmField
        public val f_3: IntArray = intArrayOf(
            0x67_45_23_01.toInt(),
            0xef_cd_ab_89.toInt(),
            0x98_ba_dc_fe.toInt(),
            0x10_32_54_76.toInt(),
        )

        /**
         * Left-rotate amount for each of the 64 steps, read by b as s[i].
         */
        @JvmField
        public val g: IntArray = intArrayOf(
            7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22,
            5,  9, 14, 20, 5,  9, 14, 20, 5,  9, 14, 20, 5,  9, 14, 20,
            4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23,
            6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21,
        )

        /**
         * Additive constant for each of the 64 steps, read by b as t[i].
         */
        @JvmField
        public val i: IntArray = intArrayOf(
            0xd7_6a_a4_78.toInt(), 0xe8_c7_b7_56.toInt(), 0x24_20_70_db, 0xc1_bd_ce_ee.toInt(),
            0xf5_7c_0f_af.toInt(), 0x47_87_c6_2a, 0xa8_30_46_13.toInt(), 0xfd_46_95_01.toInt(),
            0x69_80_98_d8, 0x8b_44_f7_af.toInt(), 0xff_ff_5b_b1.toInt(), 0x89_5c_d7_be.toInt(),
            0x6b_90_11_22, 0xfd_98_71_93.toInt(), 0xa6_79_43_8e.toInt(), 0x49_b4_08_21,
            0xf6_1e_25_62.toInt(), 0xc0_40_b3_40.toInt(), 0x26_5e_5a_51, 0xe9_b6_c7_aa.toInt(),
            0xd6_2f_10_5d.toInt(), 0x02_44_14_53, 0xd8_a1_e6_81.toInt(), 0xe7_d3_fb_c8.toInt(),
            0x21_e1_cd_e6, 0xc3_37_07_d6.toInt(), 0xf4_d5_0d_87.toInt(), 0x45_5a_14_ed,
            0xa9_e3_e9_05.toInt(), 0xfc_ef_a3_f8.toInt(), 0x67_6f_02_d9, 0x8d_2a_4c_8a.toInt(),
            0xff_fa_39_42.toInt(), 0x87_71_f6_81.toInt(), 0x6d_9d_61_22, 0xfd_e5_38_0c.toInt(),
            0xa4_be_ea_44.toInt(), 0x4b_de_cf_a9, 0xf6_bb_4b_60.toInt(), 0xbe_bf_bc_70.toInt(),
            0x28_9b_7e_c6, 0xea_a1_27_fa.toInt(), 0xd4_ef_30_85.toInt(), 0x04_88_1d_05,
            0xd9_d4_d0_39.toInt(), 0xe6_db_99_e5.toInt(), 0x1f_a2_7c_f8, 0xc4_ac_56_65.toInt(),
            0xf4_29_22_44.toInt(), 0x43_2a_ff_97, 0xab_94_23_a7.toInt(), 0xfc_93_a0_39.toInt(),
            0x65_5b_59_c3, 0x8f_0c_cc_92.toInt(), 0xff_ef_f4_7d.toInt(), 0x85_84_5d_d1.toInt(),
            0x6f_a8_7e_4f, 0xfe_2c_e6_e0.toInt(), 0xa3_01_43_14.toInt(), 0x4e_08_11_a1,
            0xf7_53_7e_82.toInt(), 0xbd_3a_f2_35.toInt(), 0x2a_d7_d2_bb, 0xeb_86_d3_91.toInt(),
        )
    }

    // Always little endian
    @JvmField
    public val c: IntArray

    // A, B, C, D
    @JvmField
    public val d: IntArray

    /**
     * Running count of processed bytes: b adds 64 to its low word per block and carries into c,
     * and e adds the pending bytes to form the message length.
     */
    @JvmField
    public val e: Counter.Bit32
}
