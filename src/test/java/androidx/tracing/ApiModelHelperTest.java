/*
 * Checks ApiModelHelper's static helpers under Robolectric. asInputReader is expected to return
 * the same object it is given, to return null for null, and to throw ClassCastException for a
 * String. getLength and read are expected to pass through to a MediaParser.InputReader. The audio
 * track builder must be non-null, and the performance point must equal one built directly. A
 * three-byte in-memory reader makes each read result traceable.
 */
package androidx.tracing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint;
import android.media.MediaParser.InputReader;

import com.cybevio.coolcar.mediation.CoolCarMediation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiModelHelperTest {
    @After
    public void tearDown() {
        // This leaves no mediation instance from this test for the next one to see.
        CoolCarMediation.INSTANCE = null;
    }

    /** Reads from a fixed array, as a caller's reader would. */
    private static class ArrayReader implements InputReader {
        private final byte[] data = {1, 2, 3};
        private int position;

        @Override
        public int read(byte[] buffer, int offset, int readLength) {
            // Once all three bytes are consumed, the reader reports end of input with -1.
            if (position == data.length) {
                return -1;
            }
            // A read copies at most what remains. Reading 2 at position 2 gives min(2, 1) = 1
            // byte.
            int count = Math.min(readLength, data.length - position);
            System.arraycopy(data, position, buffer, offset, count);
            position += count;
            return count;
        }

        @Override
        public long getPosition() {
            return position;
        }

        @Override
        public long getLength() {
            return data.length;
        }
    }

    @Test
    public void readsThroughTheCallersInputReader() throws Exception {
        ArrayReader reader = new ArrayReader();
        byte[] buffer = new byte[5];
        assertSame(reader, ApiModelHelper.asInputReader(reader));
        assertNull(ApiModelHelper.asInputReader(null));
        assertThrows(ClassCastException.class, () -> ApiModelHelper.asInputReader("text"));
        assertEquals(3, ApiModelHelper.getLength(reader));
        // Tracing the reads: the first copies {1, 2} into buffer[1..2], the second copies {3} into
        // buffer[3], and the third returns -1. This leaves {0, 1, 2, 3, 0}.
        assertEquals(2, ApiModelHelper.read(reader, buffer, 1, 2));
        assertEquals(1, ApiModelHelper.read(reader, buffer, 3, 2));
        assertEquals(-1, ApiModelHelper.read(reader, buffer, 0, 2));
        assertArrayEquals(new byte[] {0, 1, 2, 3, 0}, buffer);
    }

    @Test
    public void makesAudioTrackBuildersAndPerformancePoints() {
        assertNotNull(ApiModelHelper.newAudioTrackBuilder());
        assertEquals(new PerformancePoint(1920, 1080, 60), ApiModelHelper.newPerformancePoint(1920, 1080, 60));
    }
}
