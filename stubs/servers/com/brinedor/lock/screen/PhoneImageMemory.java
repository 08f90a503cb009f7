package com.brinedor.lock.screen;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Fresco's native image memory (com.facebook.imagepipeline.memory.NativeMemoryChunk)
 * under Robolectric: a phone loads libimagepipeline.so for the chunk's static native calls, the
 * JVM can't. Here each chunk is a Java byte block at a made-up address; a pointer is a block's
 * address plus an offset, as Fresco passes them. The static initializer that loads the library
 * does nothing. Needs com.facebook.imagepipeline.memory instrumented (robolectric.properties).
 */
@Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk")
public class PhoneImageMemory {
    /** The blocks by their address; addresses leave a gap after each block. */
    private static final TreeMap<Long, byte[]> blocks = new TreeMap<>();
    private static long next = 0x10000;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = next;
        blocks.put(address, new byte[size]);
        next += size + 0x1000;
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        blocks.remove(address);
    }

    @Implementation
    protected static synchronized void nativeCopyToByteArray(long pointer, byte[] to, int offset, int count) {
        Map.Entry<Long, byte[]> b = block(pointer);
        System.arraycopy(b.getValue(), (int) (pointer - b.getKey()), to, offset, count);
    }

    @Implementation
    protected static synchronized void nativeCopyFromByteArray(long pointer, byte[] from, int offset, int count) {
        Map.Entry<Long, byte[]> b = block(pointer);
        System.arraycopy(from, offset, b.getValue(), (int) (pointer - b.getKey()), count);
    }

    @Implementation
    protected static synchronized void nativeMemcpy(long to, long from, int count) {
        Map.Entry<Long, byte[]> t = block(to), f = block(from);
        System.arraycopy(f.getValue(), (int) (from - f.getKey()), t.getValue(), (int) (to - t.getKey()), count);
    }

    @Implementation
    protected static synchronized byte nativeReadByte(long pointer) {
        Map.Entry<Long, byte[]> b = block(pointer);
        return b.getValue()[(int) (pointer - b.getKey())];
    }

    /** The block a pointer lies in. */
    private static Map.Entry<Long, byte[]> block(long pointer) {
        Map.Entry<Long, byte[]> b = blocks.floorEntry(pointer);
        if (b == null || pointer - b.getKey() > b.getValue().length) throw new IllegalArgumentException("no image memory at " + pointer);
        return b;
    }
}
