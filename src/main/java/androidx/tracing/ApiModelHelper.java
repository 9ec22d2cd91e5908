package androidx.tracing;

import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.media.MediaParser.InputReader;

import java.io.IOException;

/**
 * Static wrappers around newer platform media APIs.
 */
public final class ApiModelHelper {
    public static void noOpFirst() {
    }

    public static void noOpSecond() {
    }

    public static int read(InputReader inputReader, byte[] buffer, int i, int i2) throws IOException {
        // Returns the number of bytes read into buffer at offset i, or -1 at end of input.
        return inputReader.read(buffer, i, i2);
    }

    public static long getLength(InputReader inputReader) {
        // Returns -1 when the length is unknown.
        return inputReader.getLength();
    }

    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint newPerformancePoint(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    public static InputReader asInputReader(Object obj) {
        // Null passes through unchanged; any object that is not an InputReader throws
        // ClassCastException.
        return (InputReader) obj;
    }
}
