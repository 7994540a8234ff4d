package device

/** Files whose presence marks an emulator or a modified system image. */
class RootPathProbe {
    val paths = listOf(
        "/dev/socket/qemud", "/dev/qemu_pipe", "/sys/qemu_trace", "/system/bin/qemu-props",
        "/system/lib/libc_malloc_debug_qemu.so", "/dev/socket/genyd", "/dev/socket/baseband_genyd",
        "/system/bin/nox-prop", "/system/bin/ttVM-prop", "/system/bin/droid4x-prop", "/data/.bluestacks.prop",
        "/system/bin/microvirt-prop", "/system/lib/libdroid4x.so",
    )
}
