/*
 * Checks that a raw asset and an Ogg asset load as 16-bit samples of the expected length and
 * level, and checks the bit helpers on small inputs.
 */
package app.libraries;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class SampleLoaderTest {

    @Test
    public void rawAndOggAssetsLoadAsSamples() throws Exception {
        // Sets the two engine statics that AndroidApplication.initialize would set, without
        // starting an activity.
        a.d.b.a_2.i_2 = new b.b.a.o.a.k(RuntimeEnvironment.getApplication());
        a.d.b.a_2.e = new b.b.a.o.a.AndroidApplication();
        short[] raw = SampleLoader.loadSample("data/pack_base/bp_1.raw", 1);
        assertEquals(11025, raw.length);
        short[] ogg = SampleLoader.loadSample("data/pack_og/og_0.ogg", 0);
        // The decoded Ogg may differ from 11025 samples by up to 2048, and its peak must be within
        // 5% of half of full scale (16384 ± 1638).
        assertEquals(11025, ogg.length, 2048);
        int loudest = 0;
        for (short sample : ogg) loudest = Math.max(loudest, Math.abs(sample));
        assertEquals(0.5 * 32768, loudest, 0.05 * 32768);
    }

    @Test
    public void bitHelpers() throws Exception {
        // Byte pairs are read little-endian: {1, 2} gives 0x0201, {-1, -1} gives -1, and the
        // trailing odd byte 7 is dropped.
        assertArrayEquals(new short[]{0x0201, -1}, SampleLoader.readShortSamples(new ByteArrayInputStream(new byte[]{1, 2, -1, -1, 7})));
        // 5 (binary 101) needs 3 bits, 0 needs none, and -1 needs all 32. floorLog2 gives 3 for 9
        // and 0 for a negative number.
        assertEquals(3, SampleLoader.bitLength(5));
        assertEquals(0, SampleLoader.bitLength(0));
        assertEquals(32, SampleLoader.bitLength(-1));
        assertEquals(3, SampleLoader.floorLog2(9));
        assertEquals(0, SampleLoader.floorLog2(-4));
    }
}
