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

    public static int read(InputReader inputReader, byte[] buffer, int offset, int readLength) throws IOException {
        // Returns the number of bytes read into buffer at offset, or -1 at end of input.
        return inputReader.read(buffer, offset, readLength);
    }

    public static long getLength(InputReader inputReader) {
        // Returns -1 when the length is unknown.
        return inputReader.getLength();
    }

    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint newPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static InputReader asInputReader(Object obj) {
        // Null passes through unchanged; any object that is not an InputReader throws
        // ClassCastException.
        return (InputReader) obj;
    }
}
